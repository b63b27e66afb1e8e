/*
 * Models one node of a vehicle body part tree three levels deep: a top part, its ChildBean
 * children under child, and their ChildSecBean children under childSec. Each level repeats the
 * same id, alias and name trio, and only the first two levels carry a child list. It does not
 * extend BaseModel; VehicleBodyResponse holds a list of it as its data.
 */
package com.alnevex.groundwork.model.reponse;

import java.util.List;

public class VehicleBodyNew {
    private int cscp_id;//部位id
    private String cscp_byname;//部位别名
    private String cscp_name;//部位名称
    private List<ChildBean> child;//子部位


    public int getCscp_id() {
        return cscp_id;
    }

    public void setCscp_id(int cscp_id) {
        this.cscp_id = cscp_id;
    }

    public String getCscp_byname() {
        return cscp_byname;
    }

    public void setCscp_byname(String cscp_byname) {
        this.cscp_byname = cscp_byname;
    }

    public String getCscp_name() {
        return cscp_name;
    }

    public void setCscp_name(String cscp_name) {
        this.cscp_name = cscp_name;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    /**
     * Second level of the tree with the same trio as its parent; childSec is null unless set,
     * which a caller walking the tree must allow for.
     */
    public static class ChildBean {
        private int cscp_id;
        private String cscp_byname;
        private String cscp_name;
        private List<ChildSecBean> childSec;

        public int getCscp_id() {
            return cscp_id;
        }

        public void setCscp_id(int cscp_id) {
            this.cscp_id = cscp_id;
        }

        public String getCscp_byname() {
            return cscp_byname;
        }

        public void setCscp_byname(String cscp_byname) {
            this.cscp_byname = cscp_byname;
        }

        public String getCscp_name() {
            return cscp_name;
        }

        public void setCscp_name(String cscp_name) {
            this.cscp_name = cscp_name;
        }

        public List<ChildSecBean> getChildSec() {
            return childSec;
        }

        public void setChildSec(List<ChildSecBean> childSec) {
            this.childSec = childSec;
        }

        /**
         * Third and last level; it has no child list, so a walk over the tree ends here.
         */
        public static class ChildSecBean {
            private int cscp_id;
            private String cscp_byname;
            private String cscp_name;

            public int getCscp_id() {
                return cscp_id;
            }

            public void setCscp_id(int cscp_id) {
                this.cscp_id = cscp_id;
            }

            public String getCscp_byname() {
                return cscp_byname;
            }

            public void setCscp_byname(String cscp_byname) {
                this.cscp_byname = cscp_byname;
            }

            public String getCscp_name() {
                return cscp_name;
            }

            public void setCscp_name(String cscp_name) {
                this.cscp_name = cscp_name;
            }
        }
    }
}
