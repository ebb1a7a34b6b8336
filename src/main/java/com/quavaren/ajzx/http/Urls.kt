/*
 * Builds the HTTP and socket endpoint strings the app calls, all as properties of one singleton.
 * BaseUrl is chosen once from the stored environment code. PubUrl adds the doctorApp/ prefix, and
 * nearly every endpoint joins a path onto one of those two. Kotlin object properties initialize in
 * declaration order on the first access of Urls, so the base must be declared first. A later
 * change to the stored environment does not alter these strings within the same process. The two
 * chat socket addresses are fixed literals and ignore the environment.
 */
package com.quavaren.ajzx.http

import com.quavaren.ajzxdoc.utils.SPUtil

object Urls {
    /**
     *环境配置 0：开发 1：线上 2：预发布 3：测试
     */
    val BaseUrl = when (SPUtil.getEnv()) {
        // The inner choice has the literal "1" as its subject, so it always takes its first branch
        // and code 0 gets the same base as code 1.
        0 -> when ("1") {
            "1" -> "https://www.doctor-app.example/"
            else -> "http://192.168.110.231:19080/"
        }
        1 -> "https://www.doctor-app.example/"  //线上
        2 -> "https://pre.doctor-app.example/"
        // Any code outside 0 to 3 falls to the next branch, which uses the stored string as the
        // whole base. That string needs a trailing slash, or the appended paths run straight into
        // the host part.
        3 -> "https://test.staging-host.example/"
        else -> SPUtil.getEnvStr()
    }
    /**
     * Declared after BaseUrl because it reads BaseUrl during initialization. Every fixed base ends
     * with a slash, so base "X/" gives "X/doctorApp/", and every PubUrl endpoint sits under that
     * segment.
     */
    val PubUrl = BaseUrl + "doctorApp/"
    /**
     * Outside code can read these but not assign them, because the setter is private. Within the
     * shown object they keep the empty string they start with.
     */
    var docHead = ""
        private set
    var reportIo = ""
        private set

    /**
     * Built on BaseUrl rather than PubUrl, so its path has no doctorApp/ segment.
     */
    val newChooseHos = BaseUrl + "App/hospital/letter"  //选择医院
    /**
     * The doctor/v2.4.1/followUp paths form one group. Members of that group are spread through
     * the file, for example readTodo, newAccept and managerPatientInfo.
     */
    val followChangetoFee = PubUrl + "doctor/v2.4.1/followUp/changePaid" //初复诊付费状态

    /**
     * Uses the unencrypted ws scheme, while the remote socket below uses wss. Both are literals
     * and do not change with the selected environment.
     */
    var onlineWebSocket = "ws://wx.chat-host.example"  //在线咨询聊天室
        private set
    /**
     * Ends with a slash, so any segment appended to it becomes a child of FUMChat.
     */
    var remoteChatSocket = "wss://wx.chat-host.example/App/FUMChat/" //远程接诊
        private set

    val followMessageHistory = PubUrl + "doctor/v2.4.1/followUp/msgRecord" //历史消息

    //个人工作台设置
    val regularList = PubUrl + "template/common/vocabulary" //常用语模板列表
    val regularSort = PubUrl + "template/common/vocabulary/sort" //常用语排序
    val regularDelete = PubUrl + "template/del/common/vocabulary" //删除常用语
    val readTodo = PubUrl + "doctor/v2.4.1/followUp/todoCompleted" //设置待办为已读状态

    val followManagerList = PubUrl + "doctor/v2.4.1/followUp/patients"  //随访患者列表
    val changeFollowPlan = PubUrl + "doctor/v2.4.1/followUp/changeFollowUpPlan"  //变更随访计划
    val followRecordList = PubUrl + "doctor/v2.4.1/followUp/followUpRecords" //随访记录列表

    val onlineRecord = PubUrl + "serviceManage/getConsultationHistory" //在线咨询服务记录详情

    //疾病总结
    val summaryList = PubUrl + "illness/summaryList" //疾病总结列表
    val summaryDetail = PubUrl + "illness/summary" //疾病总结详情
    /**
     * Resolves to exactly the same string as summarySettings further down, so the two names reach
     * one endpoint.
     */
    val dataCompare = PubUrl + "v2.3.3/illnessSummary/options" //随访计划参照数据
    val askDetail = PubUrl + "followUpManage/getPatientApplyInfo" //远程接诊申请详情


    val doubleRiskContent = PubUrl + "v2.3.7/doubleRisk/doubleRiskQuestions" //双风险问卷内容
    val doubleRiskResult = PubUrl + "followUpManage/getDoubleRiskResult"

    /**
     * Ends with a slash, so appending a segment such as a record id gives
     * ".../v2.3.3/illnessSummary/<segment>". Without the slash, the segment would merge into
     * "illnessSummary".
     */
    val summaryDelete = PubUrl + "v2.3.3/illnessSummary/"  //删除疾病总结
    val summarySHList = PubUrl + "v2.3.3/illnessSummary/getChemistries" //甲功和生化列表


    /**
     * Holds a literal "{takeId}" path segment. Nothing here expands it, so it is sent as written
     * unless the caller replaces it first.
     */
    val illFileDeleteTake = PubUrl + "takeMedicine/delete/{takeId}" //用药字典B
    val illFileTakeDetail = PubUrl + "takeMedicine/getInfo" //用药字典B
    val illFileTakeSave = PubUrl + "takeMedicine/saveInfo" //用药字典B
    /**
     * Declared like docHead, with a private setter and an empty initial value.
     */
    var illFileType = ""  //疾病类别
        private set

    val illFileTnm = PubUrl + "tnm/getTnms" //tnm字典
    val illFIleTnmDetail = PubUrl + "tnm/tnmInfo" //tnm字典详情

    val onlineReguler = PubUrl + "onlineAsk/saveTempText" //在线咨询保存临时文本框内容
    val summarySettings = PubUrl + "v2.3.3/illnessSummary/options" //字典选项(Altas)
    val summaryAddSurgery = PubUrl + "v2.3.3/illnessSummary/addOperation" //疾病总结新增手术
    val summaryAddGene = PubUrl + "v2.3.3/illnessSummary/addGeneticDetection" //疾病总结新增基因检测
    /**
     * Uses BaseUrl directly and ends with a slash, so page paths appended to it land under h5/ on
     * the chosen host.
     */
    val lastH5 = BaseUrl + "h5/"
    val summaryTnm = PubUrl + "v2.3.3/illnessSummary/addTnmPeriod" //疾病总结新增tnm分期
    val summaryJg = PubUrl + "v2.3.3/illnessSummary/addThyroidExam" //疾病总结新增甲功检查
    val summarySh = PubUrl + "v2.3.3/illnessSummary/addThyroidOrChemistryExam" //疾病总结新增甲功生化联检
    val summaryBone = PubUrl + "v2.3.3/illnessSummary/addBoneDensity" //疾病总结新增骨密度
    val summaryBoneList = PubUrl + "v2.3.3/illnessSummary/boneDensities" //骨密度列表
    val summaryColorList = PubUrl + "v2.3.3/illnessSummary/colorUltrasounds" //彩超列表
    val summaryI131List = PubUrl + "v2.3.3/illnessSummary/i131s" //i131列表
    val summaryTakeList = PubUrl + "v2.3.3/illnessSummary/takeMedicineLogs" //用药日志列表
    val illFileTakeList = PubUrl + "takeMedicine/getList" //用药字典B列表


    val summaryColor = PubUrl + "v2.3.3/illnessSummary/addColorUltrasound" //疾病总结新增彩超
    val summaryI131 = PubUrl + "v2.3.3/illnessSummary/addI131" //疾病总结新增i131
    val summaryTake = PubUrl + "v2.3.3/illnessSummary/addTakeMedicineLog" //疾病总结新增用药日志


    /**
     * This is the bare illnessSummary path with no trailing slash. It differs from summaryDelete
     * only by that slash, so the two build different URLs when a segment is appended.
     */
    val summaryBasicAndMore = PubUrl + "v2.3.3/illnessSummary"  //新增或修改疾病总结基本信息
    val summaryInfoBaseInfo = PubUrl + "v2.3.3/illnessSummary/getPatientInfo"  //新增获取基本信息
    val summaryData = PubUrl + "v2.3.3/illnessSummary/getIllnessSummaryInfo"  //获取疾病基本信息
    val summaryLastSurgery = PubUrl + "v2.3.3/illnessSummary/lastOperation"  //最新手术
    val summarySurgeryList = PubUrl + "v2.3.3/illnessSummary/operations"  //手术列表
    val summaryLastGene = PubUrl + "v2.3.3/illnessSummary/lastGeneticDetection"  //最新基因检测
    val summaryGeneList = PubUrl + "v2.3.3/illnessSummary/geneticDetections"  //基因检测列表
    val summaryLastTnm = PubUrl + "v2.3.3/illnessSummary/lastTnmPeriod"  //最新tnm数据
    val summaryTnmList = PubUrl + "v2.3.3/illnessSummary/tnmPeriods"  //tnm分期列表
    val summaryJgAndSh = PubUrl + "v2.3.3/illnessSummary/lastThyroidOrChemistry"  //最新甲功+生化
    val summaryJgAndShList = PubUrl + "v2.3.3/illnessSummary/thyroidOrChemistrys"  //甲功+生化列表
    val summaryLastBone = PubUrl + "v2.3.3/illnessSummary/lastBoneDensity"  //最新骨密度
    val summaryLastColor = PubUrl + "v2.3.3/illnessSummary/lastColorUltrasound"  //最新彩超
    val summaryLastI131 = PubUrl + "v2.3.3/illnessSummary/lastI131"  //最新i131
    val summaryLastTake = PubUrl + "v2.3.3/illnessSummary/lastTakeMedicineLog"  //最新用药日志
    val dynamicDetail = PubUrl + "dynamicRiskWarning/getDynamicRiskWarningInfo"  //风险预测监测详情


    val newAccept = PubUrl + "doctor/v2.4.1/followUp/receiveFollowUp"  //接待新开单
    val followBaseInfos = PubUrl + "doctor/v2.4.1/followUp/msgPageInfo"  //消息底部信息
    /**
     * These three message endpoints use BaseUrl with an api/ path, so they skip the doctorApp/
     * prefix that the neighboring onlineAsk entries carry.
     */
    val voiceToWord = BaseUrl + "api/message/online/voice-to-text"
    val newOnlineChatInfo = BaseUrl + "api/message/online/message-detail-doctor"
    val newOnlineChatHis = BaseUrl + "api/message/online/history"
    val finishOnline = PubUrl + "onlineAsk/askEnd"  //结束在线沟通

    /**
     * The login and registration endpoints below follow the same doctorApp/ prefix as all other
     * PubUrl entries, so they also move with the environment.
     */
    val login = PubUrl + "doctorAppLogin/androidDoctorLoginByWechat" //登录
    val sendSms = PubUrl + "doctorAppRegister/sendCode" //发送验证码
    val sendSmsChange = PubUrl + "personal/sendCode" //发送验证码
    val confirmPhone = PubUrl + "doctorAppRegister/validationPhone" //校验手机号
    /**
     * Same path as confirmPhone, so both names resolve to one string. The sendSms pair above it,
     * by contrast, uses two different paths.
     */
    val confirmPhoneChange = PubUrl + "doctorAppRegister/validationPhone" //校验手机号
    val saveInfo = PubUrl + "doctorAppRegister/savePatient" //保存个人信息
    val clearTodo = PubUrl + "workroom/clearDoneMessage" //清除已办

    val hosList = PubUrl + "doctorAppRegister/getHosList"  //获取医院列表
    val workRoom = PubUrl + "workroom/getWorkRoomData"

    //服务列表
    val onlineSerlist = PubUrl + "serviceManage/getConsultationRecord"//在线接诊服务列表
    /**
     * Each service list has a settings counterpart under serviceSet. For example, onlineSerlist
     * pairs with onlineSettings and saveOnlineSettings.
     */
    val faceSerList = PubUrl + "serviceManage/getAppointRecord"//预约面诊服务列表
    val remoteSerList = PubUrl + "serviceManage/getRemoteFollowRecord"//远程门诊随访
    val managerSerList = PubUrl + "serviceManage/getFollowManageRecord"//随访管理接口（平台侧）

    //服务设置
    val onlineSettings = PubUrl + "serviceSet/getConsultationSettings"//在线接诊服务设置查询
    val saveOnlineSettings = PubUrl + "serviceSet/saveConsultationSettings"//在线接诊服务设置保存
    val managerSettings = PubUrl + "serviceSet/getFollowManageSettings"//平台侧随访服务设置查询
    val saveManagerSettings = PubUrl + "serviceSet/saveFollowManageConfig"//平台侧随访服务设置保存
    val remoteSettings = PubUrl + "serviceSet/getRemoteFollowSettings"//医院侧院际随访服务设置查询
    val saveRemoteSet = PubUrl + "serviceSet/saveRemoteFollowSettings"//医院侧院际随访服务设置保存

    //团队管理
    val teamManager = PubUrl + "teamManage/getTeamData" //团队管理数据查询
    val docSearch = PubUrl + "serviceManage/getInviteDoctors" //搜索邀请医生
    val inviteDoc = PubUrl + "serviceManage/inviteDoctor" //邀请医生
    val docDeatil = PubUrl + "teamManage/getTeamDoctorData" //团队管理医生详情

    //我的页面
    val mineInfo = PubUrl + "personal/getPersonalMainData"//我的页面
    val userInfo = PubUrl + "personal/getDoctorPersonalInfo"//个人信息
    val patients = PubUrl + "myPatient/getMyPatientList"//患者列表
    val patientDetail = PubUrl + "myPatient/getPatientServiceDetail"//患者详情
    val changeInfo = PubUrl + "personal/updateDoctorInfo"  //修改信息
    val changeInfoHead = PubUrl + "personal/updateDoctorHeadPic"  //修改头像
    val contribution = PubUrl + "personal/getConVuePageData"  //贡献值
    val hisSearch = PubUrl + "myPatient/getSearchContent"  //历史搜索
    val clearHis = PubUrl + "myPatient/clearSearchContent"  //清除历史搜索
    val bill = PubUrl + "personal/getBillPageData"  //账单记录
    val notification = PubUrl + "personal/getMessageData"  //消息提醒
    val read = PubUrl + "personal/handleUnreadMessage"  //消息已读
    val hisLeft = PubUrl + "personal/getHistoricalBalanceConVue" //历史余额
    val remoteDetail = PubUrl + "remoteFollowUp/getRFUInfo" //远程随访详情
    val remoteReply = PubUrl + "remoteFollowUp/saveRFUReply" //远程随访保存回复
    val report = PubUrl + "personal/saveSuggestion" //投诉建议
    val confirmCash = PubUrl + "personal/toSureContributionReport" //贡献值到账提示

    val intoOnlineChatRoom = PubUrl + "onlineAsk/doctorEnterChatRoom"  //进入咨询室
    val onlineHisChat = PubUrl + "onlineAsk/getAskData" //历史聊天记录
    val confirmReply = PubUrl + "onlineAsk/lockAskMain" //确认接诊
    val onlineFreeMsg = PubUrl + "onlineAsk/saveFreeChat" //发送免费消息
    val onlineUpImg = PubUrl + "onlineAsk/saveAskImg" //发送图片
    val onlineUpVoice = PubUrl + "onlineAsk/saveAskVoice" //发送语音
    /**
     * These use the followUpManage prefix in place of onlineAsk. They share the last path segment
     * with onlineUpImg and onlineUpVoice but point to a different service path.
     */
    val remoteUpImg = PubUrl + "followUpManage/saveAskImg" //发送图片
    val remoteUpVoice = PubUrl + "followUpManage/saveAskVoice" //发送语音

    val refuse = PubUrl + "onlineAsk/refuseReply"  //不接诊
    val remotemanageraskList = PubUrl + "followUpManage/getFollowUpManageApplyList"  //远程接诊申请列表
    val managerRefuse = PubUrl + "followUpManage/refusedApply" //不接单
    val followPlans = PubUrl + "followUpManage/getCheckProject" //随访计划可选项

    val managerYes = PubUrl + "followUpManage/getFirstDefaultFollowUpPlan"  //接诊成后默认首次随访计划查询
    /**
     * Sits among followUpManage entries but uses the doctor/v2.4.1/followUp prefix, as does
     * managerPatientInfo below.
     */
    val saveManagerPlan = PubUrl + "doctor/v2.4.1/followUp/followUpPlan"  //保存随访计划
    val waitDetail = PubUrl + "followUpManage/getApplyInfo" //待接诊详情
    val nextCanChange = PubUrl + "followUpManage/nextPlanIsUpdate" //下次计划日期
    val intoRemoteChatRoom = PubUrl + "followUpManage/doctorEnterChatRoom" //进入聊天室
    val defaultPlan = PubUrl + "followUpManage/getHosDefaultPlanList" //默认随访计划
    val takeRemote = PubUrl + "followUpManage/lockPlan" //锁定接诊
    val remoteHisData = PubUrl + "followUpManage/getChatData" //历史聊天记录
    val saveRegular = PubUrl + "followUpManage/saveQuickLanage" //保存常用语
    val toFollow = PubUrl + "followUpManage/getWaitFollowUpPlan" //待随访提示内容
    val patientPlanList = PubUrl + "followUpManage/getPatientPlanList" //患者随访计划列表
    val managerPatientInfo = PubUrl + "doctor/v2.4.1/followUp/patientBaseInfo" //随访管理个人中心患者信息
    val thisManagerPlan = PubUrl + "followUpManage/getPlanInfoById" //获取该条计划
    val addManagerPlan = PubUrl + "followUpManage/getNextDefaultPlan" //增加下次计划
    val loginOut = PubUrl + "doctorAppLogin/logout" //登出

    //远程接诊基础信息
    val ifBaseInfo = PubUrl + "basicInfo/getPatientBasicInfo" //疾病信息详情
    val tshList = PubUrl + "tsh/getTshRecord" //甲功
    val surgeryList = PubUrl + "surgeryInfo/getPatientSurgeryList" //手术记录
    val labList = PubUrl + "labIns/getLabInsList" //实验室检查
    val i131list = PubUrl + "i131/getI131Record" //131
    val punchList = PubUrl + "punctureExam/getPunctureExamList" //穿刺
    val otherList = PubUrl + "otherExam/getOtherExamList" //其他
    val mriList = PubUrl + "imgExam/getImgExamData" //影像

    val surgeryDetail = PubUrl + "surgeryInfo/getSurgeryInfo" //手术记录详情
    val labDetail = PubUrl + "labIns/getLabInsInfo" //实验室检查详情
    val punchDetail = PubUrl + "punctureExam/getPunctureExamInfo" //穿刺详情
    val otherDetail = PubUrl + "otherExam/getOtherExamInfo" //其他详情
    val mriDetail = PubUrl + "imgExam/getImgExamInfo" //影像详情
    val tshDetail = PubUrl + "tsh/getTshRecordDetail" //甲状腺详情
    val i131Detail = PubUrl + "i131/getI131DetailInfo" //131详情

    /**
     * The patientTeach group repeats the pattern of the online and remote chats: enter the
     * session, fetch chat data, then send text or voice.
     */
    val teachOnlineInfo = PubUrl + "patientTeach/doctorEnter" //教诲医生进入会话
    val teachOnlineMessage = PubUrl + "patientTeach/getChatData" //医生端获取历史聊天数据
    val teachSendMesage = PubUrl + "patientTeach/saveMessage" //医生端发送文本消息
    val teachHisData = PubUrl + "patientTeach/getHistoryChatData" //历史聊天
    /**
     * This is the third voice upload path. It shares the saveAskVoice segment with onlineUpVoice
     * and remoteUpVoice and differs only by its patientTeach prefix.
     */
    val saveTeachVoice = PubUrl + "patientTeach/saveAskVoice" //发送语音
    val hisOnlyQue = PubUrl + "patientTeach/onlyAskData" //查看历史单次问答
}
