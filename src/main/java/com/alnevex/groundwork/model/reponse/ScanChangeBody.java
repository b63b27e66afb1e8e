package com.alnevex.groundwork.model.reponse;

/**
 * 充电单: bill number and status (1 = started).
 */
public class ScanChangeBody {

    private String cscoBillNo;
    private int status;

    public String getCscoBillNo() {
        return cscoBillNo;
    }

    public int getStatus() {
        return status;
    }
}
