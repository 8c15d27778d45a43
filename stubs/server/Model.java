// Stand-in for the app's backend (test scope): the records the in-memory store keeps.
package stubs.server;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Plain records of the stand-in's state; Store guards them with its own lock. */
public final class Model {
    private Model() {
    }

    public static final class User {
        public int id;
        public String username;
        public String password;
        public String nickname;
        public String avatar = "";
        public String mobile = "";
        public String snowflakeId;
        public String sign = "";
        public BigDecimal balance = BigDecimal.ZERO;
        public BigDecimal freezeBalance = BigDecimal.ZERO;
        public boolean hasNickname;
        public boolean privatePermission;
        public String machineCode = "";
        public String clientModel = "";
        public long createdTime;
        public long prevLoginTime;
        // real-name and enterprise verification
        public String realStatus = "UNVERIFIED";
        public Map<String, String> realInfo = new LinkedHashMap<>();
        public String enterpriseStatus = "UNVERIFIED";
        public Map<String, String> enterpriseInfo = new LinkedHashMap<>();
    }

    public static final class Friend {
        public String remark = "";
        public long since;
    }

    public static final class FriendRequest {
        public int id;
        public int fromId;
        public int toId;
        /** "10" pending, "11" accepted, "20" hidden (ignored). */
        public String status = "10";
        public long time;
        /** The verification text the requester typed. */
        public String message = "";
    }

    public static final class Member {
        public int userId;
        /** OWNER, MANAGER or MEMBER. */
        public String memberType = "MEMBER";
        public String remark = "";
        public boolean banned;
        public boolean whitelisted;
        public long joined;
    }

    public static final class Group {
        public int id;
        public String name;
        public String avatar = "";
        public int ownerId;
        public final LinkedHashMap<Integer, Member> members = new LinkedHashMap<>();
        public boolean muted;
        public boolean allowContact = true;
        public boolean showMemberName = true;
        public String announcement = "";
        public boolean enterprise;
        public long created;
    }

    public static final class GroupApply {
        public int id;
        public int groupId;
        public int userId;
        /** "10" pending, "11" accepted, "20" hidden. */
        public String status = "10";
        public long time;
    }

    /** One chat message: the JSON the sender's app built, as every party sees it. */
    public static final class Message {
        public long seq;
        public String uid;
        public int from;
        /** "friend" or "group". */
        public String type;
        public String targetId;
        public long time;
        public JsonObject body;
        public boolean recalled;
        public final java.util.Set<Integer> acked = new java.util.HashSet<>();
    }

    public static final class RedPacket {
        public String billNo;
        public int senderId;
        public String targetType;
        public String targetId;
        public String type;
        public BigDecimal amount;
        public int count;
        public String wish;
        public final List<BigDecimal> shares = new ArrayList<>();
        public final List<Grab> grabs = new ArrayList<>();
        /** UNFINISHED, FINISHED or REFUNDED. */
        public String status = "UNFINISHED";
        public long created;
        public BigDecimal refunded = BigDecimal.ZERO;
    }

    public static final class Grab {
        public int userId;
        public BigDecimal amount;
        public long time;
    }

    public static final class ListGroup {
        public int id;
        public int ownerId;
        public String name;
        public final List<Integer> members = new ArrayList<>();
    }

    public static final class Approval {
        public int id;
        public int applicantId;
        public String groupId;
        public String approvalType;
        public String title;
        public String content;
        public String amount;
        public long startTime;
        public long endTime;
        public int approverId;
        public String remark;
        public long approveTime;
        /** PENDING, APPROVED or REJECTED. */
        public String status = "PENDING";
        public long created;
        public long updated;
    }

    public static final class Project {
        public int id;
        public int creatorId;
        public String projectName;
        public String introduction = "";
        public String importance = "";
        public String projectPeriod = "";
        public String amount = "";
        public String estimatedProfit = "";
        public int ownerId;
        public final List<Integer> memberIds = new ArrayList<>();
        /** WAITING, IN_PROGRESS, COMPLETED or REPAIRING. */
        public String status = "WAITING";
        public int enterpriseGroupId;
        public int projectGroupId;
        public final List<Map<String, Object>> follows = new ArrayList<>();
        public long created;
        public long updated;
    }

    public static final class Memo {
        public int id;
        public int userId;
        public String content;
        public String memoType = "NORMAL";
        public long remindTime;
        public long remindedTime;
        public long created;
        public long modified;
    }

    public static final class Timer {
        public int id;
        public int userId;
        public String title = "";
        public String targetType = "PRIVATE";
        public String targetId;
        public String ctype;
        public String message = "";
        public String fileUrl;
        public String fileName;
        public String fileType;
        public String imageUri;
        public long sendTime;
        public Long sentTime;
        /** 0 waiting, 1 sent, 2 failed. */
        public int status;
        public String lastError;
    }

    public static final class Reminder {
        public int id;
        public int creatorId;
        public String messageUId;
        public String chatType;
        public String conversationId;
        public long remindTime;
        public String targetMode;
        public final List<Integer> targets = new ArrayList<>();
        public final Map<Integer, Long> notified = new LinkedHashMap<>();
        public final Map<Integer, Long> replied = new LinkedHashMap<>();
        /** 0 waiting, 1 reminded, 2 all replied, 3 canceled. */
        public int status;
        public long created;
        public long canceled;
        public long processed;
    }

    public static final class Notice {
        public int id;
        public int groupId;
        public String title;
        public String content;
        public int sortNo;
        public long created;
        public long updated;
        public final java.util.Set<Integer> readBy = new java.util.HashSet<>();
    }
}
