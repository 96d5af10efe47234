/*
 * Plain mutable record of one reminder row, with public fields and no checks, so the code that
 * fills it must follow the formats given in the field comments.
 */
package data;

/**
 * One row of the remind table.
 */
public class RemindItem {
    public int id;
    public String name;
    /** yyyy/MM/dd */
    public String date;
    /** "%2d:%02d", e.g. " 9:05" */
    public String time;
    /** comma separated weekday names of R.array.repeat, empty when it does not repeat */
    public String repeat;
    /** seconds of advance notice */
    public int ahead;
    public boolean ring;
    public boolean vibrate;
}
