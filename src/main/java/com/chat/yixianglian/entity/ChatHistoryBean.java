/*
 * Carries one page of chat history: a result code and message, a flag for whether more records
 * follow, and the records themselves. Each record keeps the raw sender, receiver, time, type and
 * JSON CONTENT. It also keeps UI state such as selection, checkbox visibility, send result and
 * progress. As a MultiItemEntity, a record reports a view type worked out from the "ctype" field
 * inside CONTENT rather than from TYPE, so a multi-type adapter can choose a layout for each
 * record.
 */
package com.chat.yixianglian.entity;

import com.chat.yixianglian.base.BaseApp;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import unnamed.MessageType;
import unnamed.UiHelper;

public class ChatHistoryBean {

    private int code;
    private String msg;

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

    private boolean more;
    private List<BodyBean> body;

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    public static class BodyBean implements MultiItemEntity {
        private int ID;
        private String UID;
        private String FROMID;
        private String TOID;
        private long TIME;
        private String TYPE;
        private String CONTENT;
        private String MSGUID;
        private boolean isSelect;
        private boolean isShowCheckBox;
        private boolean isRed;
        private long receive_time;
        /**
         * successCode starts at 1 and progress at -1 for every new record until a setter changes
         * them.
         */
        private Integer successCode = 1;
        /**
         * ACK can be null, unlike isAck. getAck returns null until setAck(Integer) is called.
         */
        private Integer ACK;
        private int progress = -1;
        private boolean isAck;
        public Integer getAck() {
            return ACK;
        }

        /**
         * ACK and isAck are separate fields. setAck(Integer) writes ACK and setAck(boolean) writes
         * isAck, so setAck(1) boxes to Integer and leaves isAck untouched.
         */
        public void setAck(Integer ack) {
            ACK = ack;
        }

        public void setAck(boolean ack) {
            isAck = ack;
        }

        public boolean isAck() {
            return isAck;
        }

        private boolean isNewDice;

        public boolean isNewDice() {
            return isNewDice;
        }

        public void setNewDice(boolean ack) {
            isNewDice = ack;
        }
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

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isShowCheckBox() {
            return isShowCheckBox;
        }

        public void setShowCheckBox(boolean showCheckBox) {
            isShowCheckBox = showCheckBox;
        }

        public boolean isRed() {
            return isRed;
        }

        public void setRed(boolean red) {
            isRed = red;
        }

        public long getReceive_time() {
            return receive_time;
        }

        public void setReceive_time(long receive_time) {
            this.receive_time = receive_time;
        }

        public Integer getSuccessCode() {
            return successCode;
        }

        public void setSuccessCode(Integer successCode) {
            this.successCode = successCode;
        }

        @Override
        public int getItemType() {
            try {
                // CONTENT must be a JSON object with a "ctype" value. If it does not parse or has
                // no ctype, the JSONException is printed and the method falls through to
                // NO_MESSAGE.
                JSONObject object = new JSONObject(getCONTENT());
                String type = object.getString("ctype");
                // For example, CONTENT {"ctype":"TextMessage"} returns TEXT. A ctype not listed in
                // these cases leaves the switch and also ends at NO_MESSAGE. Matching is
                // case-sensitive, so "voiceMessage" must arrive with a lowercase v.
                switch (type) {
                    case "TextMessage":
                        return MessageType.TEXT.getType();
                    case "ImageMessage":
                        // Image content is parsed again with Gson to read the image URI. A null or
                        // empty URI is passed on as an empty string. When isDefaultAvatar accepts
                        // the URI, the record shows as FACE instead of IMAGE.
                        ImageMessageBean imageMessageBean = new Gson().fromJson(getCONTENT(), ImageMessageBean.class);
                        if (UiHelper.instance.isDefaultAvatar(BaseApp.Companion.getInstance(),imageMessageBean.getImageUri() != null && !imageMessageBean.getImageUri().isEmpty() ? imageMessageBean.getImageUri() : "")) {
                            return MessageType.FACE.getType();
                        } else {
                            return MessageType.IMAGE.getType();
                        }
                    case "voiceMessage":
                        return MessageType.VOICE.getType();
                    case "ShakeMessage":
                        return MessageType.SHAKE.getType();
                    case "FootballMessage":
                        return MessageType.FOOTBALL.getType();
                    case "BasketballMessage":
                        return MessageType.BASKETBALL.getType();
                    case "CardMessage":
                        return MessageType.CARD.getType();
                    case "FileMessage":
                        try {
                            // File details sit in a nested "content" string, which is parsed
                            // separately into ContentBean. Its type field decides the view.
                            String contentString=object.getString("content");
                            ContentBean contentBean=new Gson().fromJson(contentString,ContentBean.class);
                            if (contentBean == null || contentBean.getType() == null) {
                                return MessageType.FILE.getType();
                            }
                            // The checks run in order. A type containing "vb-audio" becomes VOICE
                            // before the video test runs, anything isVideoFile accepts becomes
                            // VIDEO, and everything else stays FILE, including a missing bean or
                            // type.
                            if (contentBean.getType().contains("vb-audio")){
                                return MessageType.VOICE.getType();
                            }else if(UiHelper.instance.isVideoFile(contentBean.getType())) {
                                return MessageType.VIDEO.getType();
                            }else {
                                return MessageType.FILE.getType();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return MessageType.FILE.getType();
                        }
                    // Every path in the FileMessage case returns, so nothing falls through into
                    // this case.
                    case "RedPacketMessage":
                        return MessageType.RED_PACKET.getType();
                    case "GroupNotificationMessage":
                        return MessageType.GROUP_NOTICE.getType();
                    case "ENTERPRISE_PROJECT_CARD":
                        return MessageType.ENTERPRISE_PROJECT_CARD.getType();
                    case "adVideoLink":
                        return MessageType.VIDEO_LINK.getType();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return MessageType.NO_MESSAGE.getType();
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
}
