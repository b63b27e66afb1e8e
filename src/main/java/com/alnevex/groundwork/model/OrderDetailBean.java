/*
 * Serializable bundle of one order's details that ClockInfoBean carries as its order. Most values,
 * including times, fees, mileage and duration, are held as Strings, so arithmetic or date handling
 * is left to callers; six fields are doubles and one is an int. Every accessor just reads or
 * writes its field.
 */
package com.alnevex.groundwork.model;

import java.io.Serializable;

/**
 * Every field is a String, double or int, so instances serialize without extra handling.
 */
public class OrderDetailBean implements Serializable {

    /**
     * The order number is a String, unlike OrderBean's int order_id, so the two cannot be compared
     * directly.
     */
    private String csoiOrderNo;
    private String csoiReturnAnyFee;
    /**
     * State and status are separate Strings; nothing here relates one to the other.
     */
    private String csoiState;
    private String csoiStatus;
    /**
     * csoiFine, like csoiReturnAnyFee above it, is a String, so a missing value stays null rather
     * than becoming 0.
     */
    private String csoiFine;
    /**
     * Take and return addresses are Strings, while the estimated return address further down is a
     * double.
     */
    private String csoiTakeaddr;
    private String csoiInsure;
    private String csoiRetaddr;
    /**
     * csoiCar, csoiCarmodel, csoiHost, csoiOperator, csoiPayMember and csoiEstiRetaddr are doubles
     * that read 0.0 when never set, which cannot be told apart from a real 0.0.
     */
    private double csoiCar;
    private String csoiCarno;
    private double csoiCarmodel;
    private String csoiUseMember;
    private double csoiHost;
    private double csoiOperator;
    private double csoiPayMember;
    /**
     * Booked, estimated, actual take and return times are all Strings; their format is not checked
     * here.
     */
    private String csoiBookedTime;
    private String csoiBookedTaketime;
    private String csoiEstiRettime;
    private double csoiEstiRetaddr;
    private String csoiTaketime;
    /**
     * Start and end mileage are Strings, so a distance such as end minus start needs parsing
     * first; csoiMileage below is stored separately, not computed from them.
     */
    private String csoiTakeMileage;
    private String csoiRettime;
    private String csoiRetMileage;
    private String csoiDuration;
    private String csoiMileage;
    /**
     * Total, predicted, mileage and rent fees are independent Strings; the total is not summed
     * from the parts here.
     */
    private String csoiFeeTotal;
    private String csoiFeePredict;
    private String csoiFeeMileage;
    private String csoiFeeRent;
    /**
     * The member mobile is a plain String with no format check.
     */
    private String csoiMemberMobile;
    /**
     * The only int field; unlike the other times, it reads 0 when never set.
     */
    private int csoiSettleTime;


    /**
     * Returns the stored int as is; no unit conversion happens here.
     */
    public int getCsoiSettleTime() {
        return csoiSettleTime;
    }

    public void setCsoiSettleTime(int csoiSettleTime) {
        this.csoiSettleTime = csoiSettleTime;
    }

    public String getCsoiOrderNo() {
        return csoiOrderNo;
    }

    public void setCsoiOrderNo(String csoiOrderNo) {
        this.csoiOrderNo = csoiOrderNo;
    }

    public double getCsoiHost() {
        return csoiHost;
    }

    public void setCsoiHost(double csoiHost) {
        this.csoiHost = csoiHost;
    }

    public double getCsoiOperator() {
        return csoiOperator;
    }

    public void setCsoiOperator(double csoiOperator) {
        this.csoiOperator = csoiOperator;
    }


    public String getCsoiMemberMobile() {
        return csoiMemberMobile;
    }

    public void setCsoiMemberMobile(String csoiMemberMobile) {
        this.csoiMemberMobile = csoiMemberMobile;
    }


    public String getCsoiUseMember() {
        return csoiUseMember;
    }

    public void setCsoiUseMember(String csoiUseMember) {
        this.csoiUseMember = csoiUseMember;
    }

    public double getCsoiPayMember() {
        return csoiPayMember;
    }

    public void setCsoiPayMember(double csoiPayMember) {
        this.csoiPayMember = csoiPayMember;
    }

    public double getCsoiCar() {
        return csoiCar;
    }

    public void setCsoiCar(double csoiCar) {
        this.csoiCar = csoiCar;
    }

    public String getCsoiCarno() {
        return csoiCarno;
    }

    public void setCsoiCarno(String csoiCarno) {
        this.csoiCarno = csoiCarno;
    }

    public double getCsoiCarmodel() {
        return csoiCarmodel;
    }

    public void setCsoiCarmodel(double csoiCarmodel) {
        this.csoiCarmodel = csoiCarmodel;
    }

    public String getCsoiBookedTime() {
        return csoiBookedTime;
    }

    public void setCsoiBookedTime(String csoiBookedTime) {
        this.csoiBookedTime = csoiBookedTime;
    }

    public String getCsoiBookedTaketime() {
        return csoiBookedTaketime;
    }

    public void setCsoiBookedTaketime(String csoiBookedTaketime) {
        this.csoiBookedTaketime = csoiBookedTaketime;
    }

    public String getCsoiEstiRettime() {
        return csoiEstiRettime;
    }

    public void setCsoiEstiRettime(String csoiEstiRettime) {
        this.csoiEstiRettime = csoiEstiRettime;
    }

    public double getCsoiEstiRetaddr() {
        return csoiEstiRetaddr;
    }

    public void setCsoiEstiRetaddr(double csoiEstiRetaddr) {
        this.csoiEstiRetaddr = csoiEstiRetaddr;
    }

    /**
     * Actual take time as text, separate from the booked take time above.
     */
    public String getCsoiTaketime() {
        return csoiTaketime;
    }

    public void setCsoiTaketime(String csoiTaketime) {
        this.csoiTaketime = csoiTaketime;
    }

    public String getCsoiRettime() {
        return csoiRettime;
    }

    public void setCsoiRettime(String csoiRettime) {
        this.csoiRettime = csoiRettime;
    }

    public String getCsoiTakeaddr() {
        return csoiTakeaddr;
    }

    public void setCsoiTakeaddr(String csoiTakeaddr) {
        this.csoiTakeaddr = csoiTakeaddr;
    }

    public String getCsoiRetaddr() {
        return csoiRetaddr;
    }

    public void setCsoiRetaddr(String csoiRetaddr) {
        this.csoiRetaddr = csoiRetaddr;
    }


    public String getCsoiTakeMileage() {
        return csoiTakeMileage;
    }

    public void setCsoiTakeMileage(String csoiTakeMileage) {
        this.csoiTakeMileage = csoiTakeMileage;
    }

    /**
     * Paired with getCsoiTakeMileage; no ordering between the two values is enforced.
     */
    public String getCsoiRetMileage() {
        return csoiRetMileage;
    }

    public void setCsoiRetMileage(String csoiRetMileage) {
        this.csoiRetMileage = csoiRetMileage;
    }

    public String getCsoiInsure() {
        return csoiInsure;
    }

    public void setCsoiInsure(String csoiInsure) {
        this.csoiInsure = csoiInsure;
    }

    public String getCsoiDuration() {
        return csoiDuration;
    }

    public void setCsoiDuration(String csoiDuration) {
        this.csoiDuration = csoiDuration;
    }

    public String getCsoiMileage() {
        return csoiMileage;
    }

    public void setCsoiMileage(String csoiMileage) {
        this.csoiMileage = csoiMileage;
    }

    /**
     * Returns the total as stored text; callers wanting a number must parse it and handle null.
     */
    public String getCsoiFeeTotal() {
        return csoiFeeTotal;
    }

    public void setCsoiFeeTotal(String csoiFeeTotal) {
        this.csoiFeeTotal = csoiFeeTotal;
    }

    public String getCsoiFeePredict() {
        return csoiFeePredict;
    }

    public void setCsoiFeePredict(String csoiFeePredict) {
        this.csoiFeePredict = csoiFeePredict;
    }

    public String getCsoiFeeMileage() {
        return csoiFeeMileage;
    }

    public void setCsoiFeeMileage(String csoiFeeMileage) {
        this.csoiFeeMileage = csoiFeeMileage;
    }

    public String getCsoiFeeRent() {
        return csoiFeeRent;
    }

    public void setCsoiFeeRent(String csoiFeeRent) {
        this.csoiFeeRent = csoiFeeRent;
    }


    public String getCsoiState() {
        return csoiState;
    }

    public void setCsoiState(String csoiState) {
        this.csoiState = csoiState;
    }

    public String getCsoiStatus() {
        return csoiStatus;
    }

    public void setCsoiStatus(String csoiStatus) {
        this.csoiStatus = csoiStatus;
    }

    public String getCsoiFine() {
        return csoiFine;
    }

    public void setCsoiFine(String csoiFine) {
        this.csoiFine = csoiFine;
    }

    /**
     * Null until set, like every String accessor here.
     */
    public String getCsoiReturnAnyFee() {
        return csoiReturnAnyFee;
    }

    public void setCsoiReturnAnyFee(String csoiReturnAnyFee) {
        this.csoiReturnAnyFee = csoiReturnAnyFee;
    }


}
