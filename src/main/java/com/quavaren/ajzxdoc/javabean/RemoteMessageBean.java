/*
 * Holds one chat-list row for a RecyclerView adapter from the BaseRecyclerViewAdapterHelper
 * library. getItemType returns messageType, so the integer codes declared at the top decide which
 * layout the adapter binds. Rows are built in one of two ways: the no-argument constructor plus
 * setters, or pariseMsg, which fills the common text, image and voice fields in one call. Each
 * instance gets a serial string in its constructor, and only setSerial replaces it. The remaining
 * fields are plain holders for extra payloads such as prescription, goods, article, order,
 * suggestion and summary data, and they stay null or at their defaults until a setter fills them.
 */
package com.quavaren.ajzxdoc.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quavaren.ajzx.javabean.ChatDoubleBean;
import com.quavaren.ajzxdoc.ktbean.ChatDyBean;
import com.quavaren.ajzxdoc.ktbean.TempMultiBean;
import com.quavaren.ajzxdoc.ktbean.request.CommitConfirmBean;
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisSuggResponse;
import com.quavaren.ajzxdoc.ktbean.response.FollowBaseInfoBean;
import com.quavaren.ajzxdoc.ktbean.response.ImprovePlanRecord;
import com.quavaren.ajzxdoc.ktbean.response.OnlineDetailInfoBean;
import com.quavaren.ajzxdoc.ktbean.response.PrescriptionDetailResponse;

import java.util.ArrayList;
import java.util.Random;

/**
 * Implementing MultiItemEntity lets a multi-type adapter ask each row for its view type, so
 * getItemType must keep returning messageType for rows to bind to the layout registered for their
 * code.
 */
public class RemoteMessageBean implements MultiItemEntity {
    /**
     * These are the message type codes stored in messageType. They are public static but not
     * final, so they are not compile-time constants: Java rejects them as switch case labels, and
     * any code can reassign them at runtime. Values run from 1 to 48, with 10, 11 and 12 unused,
     * and no two names share a value.
     */
    public static int SendText = 1;
    public static int SendIMG = 2;
    public static int SendVoice = 3;
    public static int RecText = 4;
    public static int RecIMG = 5;
    public static int RecVoice = 6;
    public static int IllFile = 7;
    public static int FREE_TIMES = 8;
    public static int REFUSE = 9;
    public static int HINT = 13;
    public static int SENDFAIL = 14;
    public static int PAID_NOTRESP = 15;
    public static int PAID = 16;
    public static int CONTINUE = 17;
    public static int CONFIRM = 18;
    public static int WAITE_TOPAY = 20;
    public static int ReadAll = 22;
    public static int CHANGE_CONTINUE = 23;
    public static int OtherConFirm = 24;
    public static int DoubleRisk = 25;
    public static int Dynamic = 26;
    public static int Refused = 27;
    public static int OtherRefused = 28;
    public static int NewInfo = 29;
    public static int NEEDFILL = 30;
    public static int NeedChange = 31;
    public static int OtherChangeToFee = 32;
    public static int UnGot = 34;
    public static int SendCallBack = 35;
    public static int ChangeToFee = 36;
    public static int Take = 37;
    public static int SummaryInfo = 38;
    public static int DynamicNew = 39;
    public static int Prescription = 40;
    public static int AutoMsg = 41;
    public static int DocGoods = 42;
    public static int DocArticle = 43;
    public static int ChatOrder = 44;
    public static int RealName = 45;
    public static int Realed = 46;
    public static int Sugg = 47;
    public static int SuggFail = 48;
    /**
     * These three codes are declared out of numeric order, and they fill the gaps at 19, 21 and 33
     * between the constants above.
     */
    public static int UnSend=33;
    public static int ReadLast=21;
    public static int TOFOLLOWUP=19;

    private int messageType;//1，文字；2，img；3，VOICE； 4.收到文字；5，收到图片；6收到语音
    private String url;
    private String content;
    private String time;
    private int voiceLength;
    private int showVoiceLength;
    private String ID;
    private String showPic;
    private ArrayList<String>allPic;
    /**
     * Starts at 100, so a new row reads as fully uploaded until setUpProgress is given a lower
     * value.
     */
    private int  upProgress = 100;
    private int selfStatus;
    private String reportTime;
    private String headPic; //自己或别人头像
    private int planStatus;
    private String planId;
    private CommitConfirmBean.ExamPlanOptionInfo plans;
    private String patientId;
    private int timeState;
    /**
     * Defaults to 0 when neither pariseMsg nor setLeaderDoc supplies a value.
     */
    private int leaderDoc=0;
    private boolean isPlaying = false;
    /**
     * True by default, unlike the other boolean flags here, which all start false.
     */
    private boolean isShowContinue = true;
    private FollowBaseInfoBean applyInfo;
    private ChatDoubleBean chatDoubleBean;

    private ChatDyBean chatDyBean;
    private ImprovePlanRecord improvePlanRecord;
    private ArrayList<TempMultiBean> confirmUiDatas;
    /**
     * This is a boxed Boolean, so getSend returns null after setSend(null), and unboxing that
     * result into a boolean throws a NullPointerException.
     */
    private Boolean isSend = false;
    private String serial;
    private int expireTime;
    private long serverId;
    private int sendTag;
    private boolean canReEdit;

    /**
     * Starts as an empty list, so getSummaryInfo does not return null on a new bean.
     * setSummaryInfo swaps in the caller's list by reference and also accepts null.
     */
    private ArrayList<FollowBaseInfoBean.MedicalInfo>summaryInfo=new ArrayList<>() ;
    private boolean isExtendSummary = false;
    private PrescriptionDetailResponse patientPrescriptionInfo=null;
    private boolean blockUnSend=false;
    private OnlineMessageBean.DocGoods docGoods;
    private OnlineMessageBean.DocArticle docArticle;
    private OnlineDetailInfoBean.ChildOrders orderInfo;
    private DiagnosisSuggResponse.Data suggInfo;

    /**
     * Builds serial by string concatenation of the current epoch milliseconds and a random digit
     * from 0 to 5, so the digit is appended, not added: 1000 ms and a draw of 4 give "10004". Two
     * beans created in the same millisecond share a serial whenever they draw the same digit, a
     * one-in-six chance for any pair.
     */
    public RemoteMessageBean(){
        serial=""+System.currentTimeMillis()+new Random().nextInt(6);
    }

    public DiagnosisSuggResponse.Data getSuggInfo() {
        return suggInfo;
    }

    public void setSuggInfo(DiagnosisSuggResponse.Data suggInfo) {
        this.suggInfo = suggInfo;
    }

    public OnlineDetailInfoBean.ChildOrders getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OnlineDetailInfoBean.ChildOrders orderInfo) {
        this.orderInfo = orderInfo;
    }

    public OnlineMessageBean.DocGoods getDocGoods() {
        return docGoods;
    }

    public void setDocGoods(OnlineMessageBean.DocGoods docGoods) {
        this.docGoods = docGoods;
    }

    public OnlineMessageBean.DocArticle getDocArticle() {
        return docArticle;
    }

    public void setDocArticle(OnlineMessageBean.DocArticle docArticle) {
        this.docArticle = docArticle;
    }

    public boolean isBlockUnSend() {
        return blockUnSend;
    }

    public void setBlockUnSend(boolean blockUnSend) {
        this.blockUnSend = blockUnSend;
    }

    public PrescriptionDetailResponse getPatientPrescriptionInfo() {
        return patientPrescriptionInfo;
    }

    public void setPatientPrescriptionInfo(PrescriptionDetailResponse patientPrescriptionInfo) {
        this.patientPrescriptionInfo = patientPrescriptionInfo;
    }

    public boolean isExtendSummary() {
        return isExtendSummary;
    }

    public void setExtendSummary(boolean extendSummary) {
        isExtendSummary = extendSummary;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this bean's
     * summary.
     */
    public ArrayList<FollowBaseInfoBean.MedicalInfo> getSummaryInfo() {
        return summaryInfo;
    }

    public void setSummaryInfo(ArrayList<FollowBaseInfoBean.MedicalInfo> summaryInfo) {
        this.summaryInfo = summaryInfo;
    }

    public boolean isCanReEdit() {
        return canReEdit;
    }

    public void setCanReEdit(boolean canReEdit) {
        this.canReEdit = canReEdit;
    }

    public int getSendTag() {
        return sendTag;
    }

    public void setSendTag(int sendTag) {
        this.sendTag = sendTag;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public Boolean getSend() {
        return isSend;
    }

    public void setSend(Boolean send) {
        isSend = send;
    }

    /**
     * Returns the stored list itself, which is null until setConfirmUiDatas runs.
     */
    public ArrayList<TempMultiBean> getConfirmUiDatas() {
        return confirmUiDatas;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setConfirmUiDatas(ArrayList<TempMultiBean> confirmUiDatas) {
        this.confirmUiDatas = confirmUiDatas;
    }

    public ImprovePlanRecord getImprovePlanRecord() {
        return improvePlanRecord;
    }

    public void setImprovePlanRecord(ImprovePlanRecord improvePlanRecord) {
        this.improvePlanRecord = improvePlanRecord;
    }

    public ChatDyBean getChatDyBean() {
        return chatDyBean;
    }

    public void setChatDyBean(ChatDyBean chatDyBean) {
        this.chatDyBean = chatDyBean;
    }

    public ChatDoubleBean getChatDoubleBean() {
        return chatDoubleBean;
    }

    public void setChatDoubleBean(ChatDoubleBean chatDoubleBean) {
        this.chatDoubleBean = chatDoubleBean;
    }

    public FollowBaseInfoBean getApplyInfo() {
        return applyInfo;
    }

    public void setApplyInfo(FollowBaseInfoBean applyInfo) {
        this.applyInfo = applyInfo;
    }

    public boolean isShowContinue() {
        return isShowContinue;
    }

    public void setShowContinue(boolean showContinue) {
        isShowContinue = showContinue;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Holds the length for display separately from voiceLength. pariseMsg sets both to the same
     * value, but the two setters can later make them differ.
     */
    public int getShowVoiceLength() {
        return showVoiceLength;
    }

    public void setShowVoiceLength(int showVoiceLength) {
        this.showVoiceLength = showVoiceLength;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String getPatientId() {
        return patientId;
    }

    public int getTimeState() {
        return timeState;
    }

    public void setTimeState(int timeState) {
        this.timeState = timeState;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public CommitConfirmBean.ExamPlanOptionInfo getPlans() {
        return plans;
    }

    public void setPlans(CommitConfirmBean.ExamPlanOptionInfo plans) {
        this.plans = plans;
    }

    public int getPlanStatus() {
        return planStatus;
    }

    public void setPlanStatus(int planStatus) {
        this.planStatus = planStatus;
    }
    public int getLeaderDoc() {
        return leaderDoc;
    }

    public void setLeaderDoc(int leaderDoc) {
        this.leaderDoc = leaderDoc;
    }

    /**
     * Despite the "is" prefix, this returns the int stored by setSelf or pariseMsg, not a boolean.
     */
    public int isSelf() {
        return selfStatus;
    }

    public void setSelf(int msgFlag) {
        selfStatus = msgFlag;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }



    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getUpProgress() {
        return upProgress;
    }

    public void setUpProgress(int upProgress) {
        this.upProgress = upProgress;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShowPic() {
        return showPic;
    }

    public void setShowPic(String showPic) {
        this.showPic = showPic;
    }

    public ArrayList<String> getAllPic() {
        return allPic;
    }

    public void setAllPic(ArrayList<String> allPic) {
        this.allPic = allPic;
    }

    /**
     * The adapter calls this to pick a layout, so the result is whatever messageType holds at bind
     * time, and a later setMessageType changes the layout on the next rebind.
     */
    @Override
    public int getItemType() {
        return messageType;
    }

    /**
     * Factory for a common message row. It sets type, leaderDoc, url, content, time, the self flag
     * and voice length, and leaves every other field at the constructor's defaults, including a
     * freshly generated serial.
     */
    public static RemoteMessageBean pariseMsg(int type,String url,String content,int voiceLength,String time,int selfStatus,int leaderDoc){
        RemoteMessageBean item=new RemoteMessageBean();
        item.setMessageType(type);
        item.setLeaderDoc(leaderDoc);
        item.setUrl(url);
        item.setContent(content);
        item.setTime(time);
        // Repeats the field's initial value of 100 and assigns the field directly instead of going
        // through setUpProgress.
        item.upProgress=100;
        item.setSelf(selfStatus);
        // voiceLength feeds both the stored length and the display length, so the two start out
        // equal.
        item.setVoiceLength(voiceLength);
        item.setShowVoiceLength(voiceLength);
        return item;
    }
}
