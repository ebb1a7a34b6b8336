/*
 * Holds every server address the app calls as constants on one singleton. A host root is picked
 * once from the environment number that SPUtil reports. Every other address except the two WeChat
 * ones is that root plus a fixed path, so they all follow the same environment. Most addresses
 * point under api/app-doctor. A few point at web pages under h5-web or mp-doctor and end in '=' or
 * '?', so the caller appends the id or query.
 */
package com.quavaren.ajzxdoc.http.url

import com.quavaren.ajzxdoc.utils.SPUtil

/**
 * Kotlin runs these initializers once, in declaration order, on first access to the object. The
 * environment is therefore read a single time per process, and changing it in SPUtil afterwards
 * leaves every address here unchanged for the rest of that process.
 */
object UrlPaths {



    val baseUrl=when(SPUtil.getEnv()){
        // The subject here is the literal "1", so this inner when always takes its first branch,
        // and env 0 resolves to the same host as env 1.
        0->when("1"){
            "1"->"https://www.doctor-app.example/"    //正式
            else->"http://192.168.100.206:20000/"
        }
        1->"https://www.doctor-app.example/"
        2->"https://pre.doctor-app.example/"    //预发
        // Choosing env 3 sends every baseUrl-derived request, web pages included, to this host.
        3->"https://test.sample-partner.example/"
        else->SPUtil.getEnvStr()
    }

    /**
     * A web page address rather than an API path. It stops at 'patientId=' so the caller appends
     * the id; for example, id 42 gives …h5-web/summary_mr?patientId=42. summaryData below holds
     * the identical string.
     */
    val summaryChartData = "${baseUrl}h5-web/summary_mr?patientId="
    /**
     * Ends with '?', so the caller appends the whole query string, including any '&' separators
     * between its parameters.
     */
    val tousu="${baseUrl}h5-web/suggest?"

    /**
     * Page address that expects the evaluation id appended directly after the '='.
     */
    val dynamicDetailWeb="${baseUrl}h5-web/evaluationReport?abnormalEvaluationId="
    val allImages="${baseUrl}api/app-doctor/message/allImageUrls"
    val chatPhoto="${baseUrl}api/app-doctor/message/imageSlide"
    val multiDocDetail = "${baseUrl}api/app-doctor/multiSubjectDiagnose/getReservedPatientDetails"
    val multiDocSetting = "${baseUrl}api/app-doctor/multiSubjectDiagnose/getDoctorSetting"
    val multiDocList = "${baseUrl}api/app-doctor/multiSubjectDiagnose/getReservedPatientList"
    val cancelUnRegis = "${baseUrl}api/app-doctor/basic/user/unsubscribe/cancel"
    val commitUnregis = "${baseUrl}api/app-doctor/basic/user/unsubscribe"
    val checkUnReisCode = "${baseUrl}api/app-doctor/basic/check/user/unsubscribe/sms/code"
    /**
     * Holds exactly the same address as commitUnregis above, so the two constants are
     * interchangeable as strings.
     */
    val unRegisState = "${baseUrl}api/app-doctor/basic/user/unsubscribe"
    val followQuickConfig = "${baseUrl}api/app-doctor/followup/thyroidOptionConfigs"
    val version = "${baseUrl}api/app-doctor/basic/new/version"
    val qrcode = "${baseUrl}api/app-doctor/qrCode/doctor/qrCode/getQrCodeOnDoctor"
    val aiSettings = "${baseUrl}api/app-doctor/noduleRisk/doctor/getDoctorNoduleSetting"
    val aiChange = "${baseUrl}api/app-doctor/noduleRisk/doctor/modifyInterpretation"
    val aiCommit = "${baseUrl}api/app-doctor/noduleRisk/doctor/doctorInterpretation"
    val aiDetail = "${baseUrl}api/app-doctor/noduleRisk/doctor/getNoduleRiskOnDoctor"
    val aiList = "${baseUrl}api/app-doctor/noduleRisk/doctor/getNoduleRiskListOnDoctor"

    val followUpOpen="${baseUrl}api/app-doctor/homePage/getFollowupService"

    /**
     * Root for the mp-doctor web pages. goodsDetail and articleDetail are built from it, so it
     * must stay declared above them, since object properties are initialized top to bottom.
     */
    val h5Base="${baseUrl}mp-doctor/"

    val summaryData = "${baseUrl}h5-web/summary_mr?patientId="

    val errorReport="${baseUrl}api/app-doctor/mobileOperationRecord/addRecord"

    val imToken="${baseUrl}api/app-doctor/imUser/userToken"

    val imRefreshToken="${baseUrl}api/app-doctor/imUser/updateAndGetToken"

    val dynamicDetail="${baseUrl}api/app-doctor/home/getDynamicRiskWarningInfo"

    val doubleRiskDeatil="${baseUrl}api/app-doctor/evaluation/doubleRisk/get"

    val doubleRiskContent="${baseUrl}api/app-doctor/evaluation/doubleRiskQuestionListForDoctorApp"

    val expertFaceAllTime="${baseUrl}api/app-doctor/special-service/doctor/face/diagnose/time"

    /**
     * Shares the contribution branch with billInfo and contribution further down.
     */
    val conFirmBIll = "${baseUrl}api/app-doctor/contribution/doctorConfirm"

    val changeToWord = "${baseUrl}api/app-doctor/message/videoFileToText"

    val clearFinishTodo = "${baseUrl}api/app-doctor/doctorTodo/clear/completed"

    val readTodo = "${baseUrl}api/app-doctor/doctorTodo/completed"

    val memberDetail = "${baseUrl}api/app-doctor/hospital/doctor/getDoctorCompleteServiceList"

    val inviteDoc = "${baseUrl}api/app-doctor/hospital/doctor/team/addDoctorTeamMember"

    val allDocs = "${baseUrl}api/app-doctor/hospital/doctor/bandTeam"

    val teamInfo = "${baseUrl}api/app-doctor/hospital/doctor/team/doctorTeamAndMemberInfo"

    val expertFaceList="${baseUrl}api/app-doctor/special-service/face/diagnose/doctor/list"

    val changeMobile="${baseUrl}api/app-doctor/modifyMobile"

    val changeUserInfo="${baseUrl}api/app-doctor/doctor/infoByApp"

    val report="${baseUrl}api/app-doctor/consult/createFeedbackSuggest"

    val readMessage="${baseUrl}api/app-doctor/push/readPushMessage"

    val messageList="${baseUrl}api/app-doctor/push/getPushMessageList"

    val unRead="${baseUrl}api/app-doctor/push/getUnreadPushMessageNum"

    val billInfo="${baseUrl}api/app-doctor/contribution/billInfo"

    val contribution="${baseUrl}api/app-doctor/contribution/thisMonthInfo"

    val userInfo="${baseUrl}api/app-doctor/getDoctorUserInfo"

    /**
     * The tag v307 is part of the path literal. Moving to another server route means editing the
     * string itself, and other entries spell their version as v3.0.7 instead.
     */
    val workRoom="${baseUrl}api/app-doctor/homePage/v307"

    val patients="${baseUrl}api/app-doctor/patient/page"

    val leaveWords = "${baseUrl}api/app-doctor/consult/getLeaveMessageList"

    val leaveWord = "${baseUrl}api/app-doctor/consult/leaveMessage"

    /**
     * The illSummary entries read lists under medical/summary. The mr entries further down read
     * under medical/lab, image, other, fna or simple. For example, illSummaryBoneList and mrBone
     * both end in boneDensity/list but sit in different branches, so they are not interchangeable.
     */
    val illSuammaryBoneBList="${baseUrl}api/app-doctor/medical/summary/boneMetabolism/list"
    val illSummaryTakeList="${baseUrl}api/app-doctor/medical/summary/medicineTakeLog/list"
    val illSuammryI131List="${baseUrl}api/app-doctor/medical/summary/i131/list"
    val illSummaryColorList="${baseUrl}api/app-doctor/medical/summary/colorDoppler/list"
    val illSummaryTumerList="${baseUrl}api/app-doctor/medical/summary/tumorMarker/list"
    val illSummaryBioList="${baseUrl}api/app-doctor/medical/summary/biochemical/list"
    val illSummaryFatList="${baseUrl}api/app-doctor/medical/summary/bloodFat/list"
    val illSummarySugarList="${baseUrl}api/app-doctor/medical/summary/bloodSugar/list"
    val illSummaryEleList="${baseUrl}api/app-doctor/medical/summary/electrolyte/list"
    val illSummaryBoneList="${baseUrl}api/app-doctor/medical/summary/boneDensity/list"
    val illSummaryJgList="${baseUrl}api/app-doctor/medical/summary/thyroid/list"
    val illSummaryGeneList="${baseUrl}api/app-doctor/medical/summary/gene/list"
    val illSummaryTnmList="${baseUrl}api/app-doctor/medical/summary/tnm/list"
    val illSummarySurgery="${baseUrl}api/app-doctor/medical/summary/surgery/list"
    val illSummaryInfo="${baseUrl}api/app-doctor/medical/summary/summaryHomeInfo"

    val editRegular = "${baseUrl}api/app-doctor/message/template/modify"
    val sortRegular = "${baseUrl}api/app-doctor/message/template/move"

    val deleteRegular="${baseUrl}api/app-doctor/message/template/delete"
    val insertRegular="${baseUrl}api/app-doctor/message/template/insert"
    val regualrWords="${baseUrl}api/app-doctor/message/template/list"

    /**
     * onlineSettings reads consultSetting. The modify entries around it write the doctor, team and
     * team-member consult settings. followSaveMember further down writes the team-member follow-up
     * setting in the same doctorSetting branch.
     */
    val onlineTeamMemberSetting="${baseUrl}api/app-doctor/doctorSetting/modifyTeamMemberConsultSetting"
    val teamSettings="${baseUrl}api/app-doctor/doctorSetting/modifyTeamSetting"
    val onlineSettings="${baseUrl}api/app-doctor/doctorSetting/consultSetting"
    val saveOnlineSettings="${baseUrl}api/app-doctor/doctorSetting/modifyDoctorConsultSetting"

    val voiceToWord="${baseUrl}api/app-doctor/message/videoToText"

    val onlinePatientHistory="${baseUrl}api/app-doctor/consult/getPatientConsultHistoryList"

    val onlineRefuse="${baseUrl}api/app-doctor/consult/doctorRefuseConsult"

    val onlineFinish="${baseUrl}api/app-doctor/consult/doctorOverConsult"

    val onlineTakeOrder="${baseUrl}api/app-doctor/consult/doctorGrabOrder"

    val onlineDetailInfo="${baseUrl}api/app-doctor/consult/getDoctorConsult"

    /**
     * Listing under consult/page with its version tag in the path. onlineTabNum, under
     * consult/page/count, is its counter sibling.
     */
    val onlinePatients="${baseUrl}api/app-doctor/consult/page/v3.0.7"



    val onlineMessageHistory="${baseUrl}api/app-doctor/consult/getMessage"

    /**
     * From here to followPatientBaseInfo, the entries sit under api/app-doctor/followup, apart
     * from followSaveMember, which uses doctorSetting.
     */
    val patientFollowList="${baseUrl}api/app-doctor/followup/followUpRecords"

    val changeFollowPlan="${baseUrl}api/app-doctor/followup/changeFollowupPlan"

    val followPlan="${baseUrl}api/app-doctor/followup/followupPlan"

    val followChangeToFee="${baseUrl}api/app-doctor/followup/changePaid"

    val followHistroyMessage="${baseUrl}api/app-doctor/followup/msgRecord"

    val followAccept="${baseUrl}api/app-doctor/followup/receiveFollowup"

    val followBaseInfo="${baseUrl}api/app-doctor/followup/msgPageInfo"

    val followPatients="${baseUrl}api/app-doctor/followup/patients"

    val followSaveMember = "${baseUrl}api/app-doctor/doctorSetting/modifyTeamMemberFollowupSetting"

    val followPatientBaseInfo = "${baseUrl}api/app-doctor/followup/patientBaseInfo"


    /**
     * The mr list entries group by path branch: simple, other, fna, lab and image. Each ends in
     * /list.
     */
    val mrOtherBody = "${baseUrl}api/app-doctor/medical/simple/physique/list"
    val mrOtherBlood = "${baseUrl}api/app-doctor/medical/simple/cardiovascular/list"
    val mrGmzy = "${baseUrl}api/app-doctor/medical/other/coronaryRadiography/list"
    val mrGmCt = "${baseUrl}api/app-doctor/medical/other/coronaryCt/list"
    val mrVibe = "${baseUrl}api/app-doctor/medical/other/cardiacUltrasound/list"
    val mrDynamicHeart = "${baseUrl}api/app-doctor/medical/other/dynamicEcg/list"
    val mrHeart = "${baseUrl}api/app-doctor/medical/other/ecg/list"
    val mrBone ="${baseUrl}api/app-doctor/medical/other/boneDensity/list"
    val mrGene = "${baseUrl}api/app-doctor/medical/other/gene/list"
    val mrLbjPunc = "${baseUrl}api/app-doctor/medical/fna/lymph/list"
    val mrJjPunc = "${baseUrl}api/app-doctor/medical/fna/thyroid/list"
    val mrOther = "${baseUrl}api/app-doctor/medical/lab/otherExam/list"
    val mrSugar = "${baseUrl}api/app-doctor/medical/lab/bloodSugar/list"
    val mrFat = "${baseUrl}api/app-doctor/medical/lab/bloodFat/list"
    val mrBoneB = "${baseUrl}api/app-doctor/medical/lab/boneMetabolism/list"
    val mrEle = "${baseUrl}api/app-doctor/medical/lab/electrolyte/list"
    val mrTumerList = "${baseUrl}api/app-doctor/medical/lab/tumorMarker/list"
    val mrJg = "${baseUrl}api/app-doctor/medical/lab/thyroid/list"
    val mrHcgz = "${baseUrl}api/app-doctor/medical/image/nmr/list"
    val mrPetCt = "${baseUrl}api/app-doctor/medical/image/petCt/list"
    val mrCt = "${baseUrl}api/app-doctor/medical/image/ct/list"
    val mrHsxx = "${baseUrl}api/app-doctor/medical/image/radioisotopeScan/list"
    val mrCCList = "${baseUrl}api/app-doctor/medical/image/colorDoppler/list"
    val mrI131List = "${baseUrl}api/app-doctor/medical/simple/i131/list"
    val mrTNMList = "${baseUrl}api/app-doctor/medical/simple/tnm/list"
    val mrSurgeryList = "${baseUrl}api/app-doctor/medical/simple/surgery/list"

    /**
     * Read address for the physique record. saveMrBasicBody writes the same record and differs
     * only in its final segment.
     */
    val mrBasicBody="${baseUrl}api/app-doctor/medical/base/physique"
    val saveMrBasicBody="${baseUrl}api/app-doctor/medical/base/savePhysique"

    val mrTakeList="${baseUrl}api/app-doctor/medical/simple/medicineTakeLog/list"

    val mrBasicBlood="${baseUrl}api/app-doctor/medical/base/cardiovascular"

    val mrJudge="${baseUrl}api/app-doctor/medical/base/medicalHistory"

    val heartHistory="${baseUrl}api/app-doctor/medical/base/heartDiseases"
    val bindDisease="${baseUrl}api/app-doctor/medical/base/seriousIllnesses"

    val mrBasic = "${baseUrl}api/app-doctor/medical/base/patientBaseInfo"


    val ossBucketName="${baseUrl}api/app-doctor/aliYunOss/generateObjectKey"

    val hospitalList = "${baseUrl}api/app-doctor/hospital/getDropDownBoxHospitalList"

    val loginOut="${baseUrl}api/app-doctor/logout"

    val refreshToken="${baseUrl}api/app-doctor/refreshToken"


    val sendSms="${baseUrl}api/app-doctor/getSmsValidateCode"

    val bindPhone="${baseUrl}api/app-doctor/bindingMobile"

    val phoneLogin="${baseUrl}api/app-doctor/mobileLogin"

    /**
     * Declared var, as are the four entries after it. Any assignment replaces the address for
     * every later reader in the process, whereas the val entries stay fixed once the object is
     * initialized.
     */
    var sts="${baseUrl}api/app-doctor/aliYunOss/getStsSecurityToken"

    /**
     * An absolute WeChat address that does not use baseUrl, so the environment choice never
     * changes it; weChatUserInfo below is the same.
     */
    var wechatLoginAuth="https://api.weixin.qq.com/sns/oauth2/access_token"

    var weChatUserInfo="https://api.weixin.qq.com/sns/userinfo"

    var wechatLogin="${baseUrl}api/app-doctor/weChatLogin"

    var fillInfo="${baseUrl}api/app-doctor/perfectData"

    val followGuide ="${baseUrl}api/app-doctor/popup/doctor/medical/popup/info"

    val closeFollowGuide ="${baseUrl}api/app-doctor/popup/doctor/medical/popup/close"

    val nextFollowPlanPre ="${baseUrl}api/app-doctor/followup/next/planInfo"

    /**
     * The entries from here to illResultDetail share the inquiry branch, except illResults, which
     * sits under prescription; the existing notes give the action of each.
     */
    val diagnosisDetail = "${baseUrl}api/app-doctor/inquiry/get"

    //接诊
    val diagnosisAccept = "${baseUrl}api/app-doctor/inquiry/accept"

    //拒绝
    val diagnosisRefuse = "${baseUrl}api/app-doctor/inquiry/refuse"

    //结束
    val diagnosisFinish = "${baseUrl}api/app-doctor/inquiry/over"

    //历史消息
    val diagnosisHistoryMessage = "${baseUrl}api/app-doctor/inquiry/message/list"

    //留言
    val diagnosisLeaveWord = "${baseUrl}api/app-doctor/inquiry/leaveMessage"

    //留言列表
    val diagnosisLeaveWordList = "${baseUrl}api/app-doctor/inquiry/leaveMessage/list"

    //历史问诊
    val diagnosisHistory = "${baseUrl}api/app-doctor/inquiry/history/page"

    //就诊记录
    val writeRecord = "${baseUrl}api/app-doctor/inquiry/medical/record"

    //搜索疾病
    val illResults = "${baseUrl}api/app-doctor/prescription/searchICD"

    //首次问诊问诊详情
    val illResultDetail = "${baseUrl}api/app-doctor/inquiry/medical/get"

    /**
     * Paged inquiry list with the v3.0.7 tag in its path. diagnosisTabNum, under
     * inquiry/page/count, is its counter sibling.
     */
    val diagnosisList = "${baseUrl}api/app-doctor/inquiry/page/v3.0.7"

    /**
     * The prescription entries that follow split into usual-prescription reads and writes
     * (getUsual…, addUsual…, delUsual…) and per-patient ones (create, send, getPrescriptionInfo).
     */
    val normalPrescription = "${baseUrl}api/app-doctor/prescription/getUsualPrescription"

    val historyPrescription = "${baseUrl}api/app-doctor/prescription/getHistoryPrescription"

    val normalDrugs = "${baseUrl}api/app-doctor/prescription/getUsualDrugList"

    val drugTakesWays="${baseUrl}api/app-doctor/prescription/getDictUsageDosageByType"

    val addPrescription="${baseUrl}api/app-doctor/prescription/addUsualPrescription"

    val prescriptionDetail = "${baseUrl}api/app-doctor/prescription/getPrescriptionInfo"

    val normalPrescriptionDetail = "${baseUrl}api/app-doctor/prescription/getUsualPrescriptionInfo"

    val searchDrugs = "${baseUrl}api/app-doctor/prescription/searchDrug"

    val sendPrescription = "${baseUrl}api/app-doctor/prescription/sendPrescription"

    val addPatientPrescription = "${baseUrl}api/app-doctor/prescription/createPrescription"

    val deletePrescription = "${baseUrl}api/app-doctor/prescription/delUsualPrescription"

    val myPrescription = "${baseUrl}api/app-doctor/prescription/prescriptionOfDoctor"

    /**
     * Prescriptions fetched in the IM context. The entry after it is looked up by inquiry id and
     * carries a V2 suffix in its path.
     */
    val patientPrescription = "${baseUrl}api/app-doctor/prescription/getPrescriptionOfIM"

    //医生实时问诊下， 获取处方的信息
    val getResultByDiagnosisId = "${baseUrl}api/app-doctor/prescription/getPrescriptionDiagnoseByInquiryIdV2"

    val patientSummaryInfo = "${baseUrl}api/app-doctor/patient/archive/info"

    /**
     * Belongs to the same consult ByParam/v3.0.7 family as onlineTabNumOfArhcive further down,
     * which returns the matching count.
     */
    val archiveOnlineChatRecord = "${baseUrl}api/app-doctor/consult/getConsultListByParam/v3.0.7"

    //取消预约
    val cancelDiagnosisAppoint = "${baseUrl}api/app-doctor/inquiry/av/cancel"

    //接诊对应音视频问诊后开始问诊
    val startDiagnosis = "${baseUrl}api/app-doctor/inquiry/doctor/av/start"

    //获取音视频问诊信息
    val getDiangosisInfo = "${baseUrl}api/app-doctor/inquiry/appointment/get"

    val nertcToekn = "${baseUrl}api/app-doctor/imUser/im/NERTCToken"

    val createNertcRoom = "${baseUrl}api/app-doctor/imUser/im/NERTCRoom"

    /**
     * Counter for the further-visit states. The entries after it list, show, refuse, accept, end
     * and read messages for the same buyDrugDoctor branch.
     */
    val rePrescriptionNum = "${baseUrl}api/app-doctor/internetHospital/buyDrugDoctor/getFurtherVisitStateCount"
    //复诊开方的列表接口
    val rePrescriptionList = "${baseUrl}api/app-doctor/internetHospital/buyDrugDoctor/getFurtherVisitList"

    //复诊开方详情
    val rePrescriptionInfo = "${baseUrl}api/app-doctor/internetHospital/buyDrugDoctor/getFurtherVisitInfo"

    //复诊开方拒绝
    val refuseRep = "${baseUrl}api/app-doctor/internetHospital/buyDrugDoctor/refuseApply"

    //复诊开方接收
    val takeRep = "${baseUrl}api/app-doctor/internetHospital/buyDrugDoctor/acceptApply"

    //复诊开方结束开方
    val finishRep = "${baseUrl}api/app-doctor/internetHospital/buyDrugDoctor/endFurtherVisit"

    //复诊开方消息记录
    val rePrescriptionHistoryMsg = "${baseUrl}api/app-doctor/internetHospital/buyDrugDoctor/getFurtherVisitIM"


    /**
     * Each tab counter ends in page/count beside the paged list it belongs to; onlineTabNum goes
     * with onlinePatients.
     */
    val onlineTabNum="${baseUrl}api/app-doctor/consult/page/count"
    /**
     * Counter for the inquiry tab, next to diagnosisList.
     */
    val diagnosisTabNum="${baseUrl}api/app-doctor/inquiry/page/count"
    //接诊已完成tab的总数
    val onlineTabNumOfArhcive = "${baseUrl}api/app-doctor/consult/getConsultCountByParam/v3.0.7"



    //统计相关
    val statisticsOnline="${baseUrl}api/app-doctor/businessService/consult/completedRecord/page"
    val statisticsDiagnosis="${baseUrl}api/app-doctor/businessService/inquiry/completedRecord/page"
    val statisticsFace="${baseUrl}api/app-doctor/businessService/count/getDoctorFaceDiagnoseFinish"
    val statisticsFollow="${baseUrl}api/app-doctor/businessService/followup/completedRecord/page"
    /**
     * The same address as rePrescriptionList, so statistics and the further-visit screen query one
     * endpoint.
     */
    val statisticsReprescription="${baseUrl}api/app-doctor/internetHospital/buyDrugDoctor/getFurtherVisitList"
    /**
     * Overall counts for the businessService statistics branch that the completedRecord page
     * entries above also use.
     */
    val statisticsNum="${baseUrl}api/app-doctor/businessService/stats/count"

    //所有疾病
    val diseaseList="${baseUrl}api/app-doctor/patient/dict/disease/list"

    /**
     * Group list under shopArticle. articleList2 reads the simple article list in the same branch.
     */
    val articleList="${baseUrl}api/app-doctor/shopArticle/group/list"
    val articleList2="${baseUrl}api/app-doctor/shopArticle/article/simple/list"

    val pushGoods="${baseUrl}api/app-doctor/shopArticle/product/page"

    /**
     * Products attached to a message suggestion, as opposed to the paged product list in
     * pushGoods.
     */
    val pushGoodsDetail="${baseUrl}api/app-doctor/shopArticle/messageSuggest/products"

    /**
     * Built on h5Base, so it lands under mp-doctor/ and not at the host root. It stops at
     * 'productId=' for the caller to append the id; for example, product 7 gives
     * …mp-doctor/good/detail?productId=7.
     */
    val goodsDetail="${h5Base}good/detail?productId="
    /**
     * The shop article id is appended after the '=', in the same way as goodsDetail.
     */
    val articleDetail="${h5Base}article/goodArticle?shopArticleId="


    /**
     * The proposal entries here cover three actions under prescription/proposal: info reads one,
     * confirm/doctor records the doctor's decision, and create makes a new one.
     */
    val suggDetail="${baseUrl}api/app-doctor/prescription/proposal/info"

    val dealSugg="${baseUrl}api/app-doctor/prescription/proposal/confirm/doctor"

    val createSugg="${baseUrl}api/app-doctor/prescription/proposal/create"


    /**
     * One pushSetting path with no action segment, unlike the settings entries above that have
     * separate read and modify addresses.
     */
    val setNt="${baseUrl}api/app-doctor/pushSetting"





}
