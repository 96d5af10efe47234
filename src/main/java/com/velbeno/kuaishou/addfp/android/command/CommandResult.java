/*
 * Holds the outcome of one command, an integer result with success and error message text, and
 * formats all three into a single CommandResult{...} string in toString.
 */
package com.velbeno.kuaishou.addfp.android.command;

import util.StringHelper;

public final class CommandResult {
    public String errorMsg;
    public String successMsg;
    private int result;

    public CommandResult(int result, String successMsg, String errorMsg) {
        this.result = result;
        this.successMsg = successMsg;
        this.errorMsg = errorMsg;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CommandResult{");
        builder.append("result=");
        builder.append(this.result);
        builder.append(", successMsg='");
        // The error-message label is passed to the helper with the closing quote, so the next line
        // appends only the error value.
        StringHelper.append(builder, this.successMsg, '\'', ", errorMsg='");
        builder.append(this.errorMsg);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}
