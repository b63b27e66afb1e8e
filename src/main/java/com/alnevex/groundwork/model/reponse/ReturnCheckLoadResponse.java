/*
 * Models a response whose data groups two lists: check items typed as CheckBean and issue items
 * typed as the nested IssueBean. Each issue holds an id, a numeric type with its display string, a
 * part string, a text description, an image string and an int status. All the classes are plain
 * holders with no checks.
 */
package com.alnevex.groundwork.model.reponse;

import com.alnevex.groundwork.model.BaseModel;
import com.alnevex.groundwork.model.CheckBean;

import java.util.List;

public class ReturnCheckLoadResponse extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Either list is null unless set, so a caller iterating check or issue must guard for null as
     * well as for empty.
     */
    public static class DataBean {
        private List<CheckBean> check;
        /**
         * IssueBean here resolves to the nested class below, not to
         * com.alnevex.groundwork.model.IssueBean.
         */
        private List<IssueBean> issue;

        public List<CheckBean> getCheck() {
            return check;
        }

        public void setCheck(List<CheckBean> check) {
            this.check = check;
        }

        public List<IssueBean> getIssue() {
            return issue;
        }

        public void setIssue(List<IssueBean> issue) {
            this.issue = issue;
        }

        /**
         * Nothing in this class ties cscsi_type to cscsi_type_str, so the number and the display
         * string are stored independently and are not checked against each other.
         */
        public static class IssueBean {
            private int cscsi_id;//  id
            private int cscsi_type;
            private String cscsi_parts_str;//  对应的部位
            private String cscsi_content;//  内容描述
            private String cscsi_image;//  内容图片
            /**
             * A primitive int, so an unset status reads 0; this class gives its values no meaning.
             */
            private int status;
            private String cscsi_type_str;//类型


            public String getCscsi_image() {
                return cscsi_image;
            }

            public void setCscsi_image(String cscsi_image) {
                this.cscsi_image = cscsi_image;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCscsi_parts_str() {
                return cscsi_parts_str;
            }

            public void setCscsi_parts_str(String cscsi_parts_str) {
                this.cscsi_parts_str = cscsi_parts_str;
            }

            public int getCscsi_id() {
                return cscsi_id;
            }

            public void setCscsi_id(int cscsi_id) {
                this.cscsi_id = cscsi_id;
            }

            public int getCscsi_type() {
                return cscsi_type;
            }

            public void setCscsi_type(int cscsi_type) {
                this.cscsi_type = cscsi_type;
            }

            public String getCscsi_content() {
                return cscsi_content;
            }

            public void setCscsi_content(String cscsi_content) {
                this.cscsi_content = cscsi_content;
            }

            public String getCscsi_type_str() {
                return cscsi_type_str;
            }

            public void setCscsi_type_str(String cscsi_type_str) {
                this.cscsi_type_str = cscsi_type_str;
            }
        }
    }
}
