/*
 * Models a response whose data is one object holding clock-in and clock-out times, two vehicle
 * counts and a list of per-vehicle entries. Each entry pairs a vin and plate number with four
 * boolean flags. The nested classes are plain holders with getters and setters and no checks, so a
 * caller must handle a null data, a null list or null time strings itself.
 */
package com.alnevex.groundwork.model.reponse;

import com.alnevex.groundwork.model.BaseModel;

import java.util.List;

public class NetClockResponse extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the data object; clockinTime and clockOutTime are kept as raw strings with no parsing
     * here, and idleVehicles and offlineVehicles are primitive ints that read 0 until set.
     */
    public static class DataBean {
        /**
         * Null until set, so a caller must treat a missing list separately from an empty one.
         */
        private List<CarlistInfosBean> carlistInfos;
        private String clockOutTime;
        private int idleVehicles;
        private int offlineVehicles;
        private String clockinTime;

        public List<CarlistInfosBean> getCarlistInfos() {
            return carlistInfos;
        }

        public void setCarlistInfos(List<CarlistInfosBean> carlistInfos) {
            this.carlistInfos = carlistInfos;
        }

        public String getClockOutTime() {
            return clockOutTime;
        }

        public void setClockOutTime(String clockOutTime) {
            this.clockOutTime = clockOutTime;
        }

        public int getIdleVehicles() {
            return idleVehicles;
        }

        public void setIdleVehicles(int idleVehicles) {
            this.idleVehicles = idleVehicles;
        }

        public int getOfflineVehicles() {
            return offlineVehicles;
        }

        public void setOfflineVehicles(int offlineVehicles) {
            this.offlineVehicles = offlineVehicles;
        }

        public String getClockinTime() {
            return clockinTime;
        }

        public void setClockinTime(String clockinTime) {
            this.clockinTime = clockinTime;
        }

        /**
         * One vehicle row, keyed by vin and plateNo; the four flags are primitive booleans, so an
         * entry whose flags were never set reads all false rather than unknown.
         */
        public static class CarlistInfosBean {
            private String vin;
            private String plateNo;
            private boolean engineOff;
            private boolean closeDoor;
            private boolean closeLight;
            private boolean startEnable;

            public boolean isStartEnable() {
                return startEnable;
            }

            public void setStartEnable(boolean startEnable) {
                this.startEnable = startEnable;
            }

            public boolean isEngineOff() {
                return engineOff;
            }

            public void setEngineOff(boolean engineOff) {
                this.engineOff = engineOff;
            }

            public String getVin() {
                return vin;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }

            public String getPlateNo() {
                return plateNo;
            }

            public void setPlateNo(String plateNo) {
                this.plateNo = plateNo;
            }

            public boolean isCloseDoor() {
                return closeDoor;
            }

            public void setCloseDoor(boolean closeDoor) {
                this.closeDoor = closeDoor;
            }

            public boolean isCloseLight() {
                return closeLight;
            }

            public void setCloseLight(boolean closeLight) {
                this.closeLight = closeLight;
            }
        }
    }
}
