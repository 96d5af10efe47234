/*
 * Checks that CommandResult.toString puts single quotes around both messages, so a null error
 * message prints as 'null'.
 */
package com.velbeno.kuaishou.addfp.android.command;

import static org.junit.Assert.*;

import org.junit.Test;

public class CommandResultTest {
    @Test
    public void toStringQuotesBothMessages() {
        assertEquals("CommandResult{result=0, successMsg='ok', errorMsg='null'}",
                new CommandResult(0, "ok", null).toString());
    }
}
