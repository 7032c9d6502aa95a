/*
 * Read-only code and message pair; the no-argument constructor leaves code 0 and message null.
 */
package com.zennevia.cra.widget.utils;

public class StatusResult extends BaseModel {

    private int code;
    private String message;
    public StatusResult(){

    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
    public StatusResult(int code,String message){
        this.code=code;
        this.message=message;
    }
}
