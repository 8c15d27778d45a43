/*
 * Holds a history response made of a result code, a message and a list of records. Each record
 * carries an ID, sender and receiver IDs, a time, a type, raw CONTENT, a message UID and a
 * target_id. Unlike ChatHistoryBean, there is no paging flag. Its records carry no UI state and
 * work out no view type; they only have getters and setters.
 */
package com.chat.yixianglian.entity;

import java.util.List;

public class FirstHistoryBean {

    private int code;
    private String msg;
    /**
     * body stays null until setBody is called, and nothing here replaces it with an empty list.
     */
    private List<BodyBean> body;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    public static class BodyBean {
        /**
         * Unset primitive fields (ID, TIME) read as 0, while unset strings read as null.
         */
        private int ID;
        private String UID;
        private String FROMID;
        private String TOID;
        private long TIME;
        private String TYPE;
        private String CONTENT;
        private String MSGUID;
        /**
         * target_id is the only record field that ChatHistoryBean.BodyBean does not also have.
         */
        private String target_id;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getUID() {
            return UID;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }

        public String getFROMID() {
            return FROMID;
        }

        public void setFROMID(String FROMID) {
            this.FROMID = FROMID;
        }

        public String getTOID() {
            return TOID;
        }

        public void setTOID(String TOID) {
            this.TOID = TOID;
        }

        public long getTIME() {
            return TIME;
        }

        public void setTIME(long TIME) {
            this.TIME = TIME;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getMSGUID() {
            return MSGUID;
        }

        public void setMSGUID(String MSGUID) {
            this.MSGUID = MSGUID;
        }

        public String getTarget_id() {
            return target_id;
        }

        public void setTarget_id(String target_id) {
            this.target_id = target_id;
        }
    }
}
