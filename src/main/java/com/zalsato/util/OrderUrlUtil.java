/*
 * Collects server endpoint paths as string constants for building request addresses. The relative
 * ones, under orderManage, userSetvlet, userInforManage and health, each end in "?", so a caller
 * prepends a base address and appends query parameters directly. WEATHER_URL and GOOGLE_URL are
 * absolute and follow different rules.
 */
package com.zalsato.util;

public class OrderUrlUtil {
	/**
	 * The order endpoints all sit under the orderManage prefix.
	 */
	public static final String HCENTER_WSDL = "orderManage/hcenterwsdl?";
	public static final String MAKE_ORDER = "orderManage/makeOrder?";
	public static final String UPDATE_ORDERS = "orderManage/updateOrder?";
	public static final String CHECK_ORDER_VERSION = "orderManage/checkOrderVersion?";
	
	/**
	 * Login and registration use the userSetvlet prefix, while profile and password changes use
	 * userInforManage, so the two user groups are not interchangeable.
	 */
	public static final String LOGIN_URL = "userSetvlet/userlogin?";
	public static final String REGISTER_URL = "userSetvlet/userRegister?";
	public static final String MODIFY_BASE_INFOR = "userInforManage/baseModify?";
	public static final String MODIFY_PASSWORD_INFOR = "userInforManage/passwordModify?";
	/**
	 * This and the other health endpoints share the health/client prefix followed by a name whose
	 * letter case varies and is kept exactly as written.
	 */
	public static final String TXL_QX_URL ="health/clienttxlqx?";
	public static final String HUO_DONG_URL = "health/clienthuodong?";
	// 体检记录
		public static final String JK_TJ_URL = "health/clientjktj?";

	/**
	 * 随访建档
	 */
	public static final String SUI_FANG_URL = "health/clientSuifang?";

	public static final String LX_WM_URL = "health/clientlxwm?";

	public static final String HY_PERRF_FU_URL = "health/clientHyperrffu?";
	
	public static final String SF_TZ_URL = "health/clientsftz?";

	/**
	 * 老年人动态管理
	 */
	public static final String LNR_ADL_URL = "health/clientlnradl?";

	/**
	 * 老年人健康随访
	 */
	public static final String LNR_SF_URL = "health/clientlnrsf?";
	public static final String LNR_TCM_URL = "health/clientlnrtcm?";
	/**
	 * 免疫预防接种
	 */
	public static final String MI_FOLLOW_UP_URL = "health/clientMifollowup?";

	/**
	 * 身体不舒服体检信息
	 */
	public static final String SH_BK_URL = "health/clientshbk?";

	/**
	 * 天气
	 */
	public static final String WEATHER_URL = "http://www.google.com/ig/api?hl=zh-cn&weather=,,,";
	
	/**
	 * 首见门诊
	 */
	public static final String J_KKSQ_URL = "health/clientjkksq?";
	/**
	 * 就诊
	 */
	public static final String P_J_URL = "health/clientpj?";
	/**
	 * 门诊就诊信息
	 */
	public static final String MEN_ZHEN_URL = "health/clientMenzhen?";
	/**
	 * 门诊 就诊 病历
	 */
	public static final String MZ_BL_URL = "health/clientmzbl?";
	/**
	 * 门诊
	 */
	public static final String MEN_ZHEN2_URL = "health/clientMenzhen2?";
	/**
	 * 门诊 就诊 病理2
	 */
	public static final String MZ_BL2_URL = "health/clientmzbl2?";
	/**
	 * 门诊 就诊 病历3
	 */
	public static final String MZ_BL2SF_URL = "health/clientmzbl2sf?";
	/**
	 * 糖尿病随访
	 */
	public static final String DM_FOLLOW_UP_URL = "health/clientDmfollowup?";
	
	/**
	 * 高血压患者登记
	 */
	public static final String OA_XX_URL = "health/clientOA?";
	/**
	 * 子宫颈.乳腺癌高危人群登记表
	 */
	public static final String CR_OA_URL = "health/clientCROA?";
	/**
	 * 家庭健康档案卡
	 */
	public static final String EHR_CLI_REGISTER_URL = "health/clientEhrCliReg?";
	/**
	 * 新生儿护理记录
	 */
	public static final String NEWCHILDRECORD_URL = "health/clientNewChildRecord?";
	
	/**
	 * 产后访视记录
	 */
	public static final String AFTERBIRTH_VISIT_STATE_URL = "health/clientAfterbirthVisitState?";
	
	/**
	 * 产妇出院后首次访视记录
	 */
	public static final String FIRSTPARTUM_RECORD_STATE_URL = "health/clientFirstpartumRecordState?";
	
	/**
	 * 产后42天身体检查记录
	 */
	public static final String WOMAN_42BODY_CHECK_STATE_URL = "health/clientWoman42BodyCheckState?";
	
	/**
	 * 产后3个月访视记录
	 */
	public static final String CARESERVICERECORD_STATE_URL = "health/clientCareservicerecordState?";
	
	/**
	 * 一岁内儿童记录
	 */
	public static final String ONEYEAR_CHILDRECORD_URL = "health/clientOneYearChildRecord?";
	
	/**
	 * 二岁儿童记录
	 */
	public static final String TWOYEAR_CHILDRECORD_URL = "health/clientTwoYearChildRecord?";
	
	/**
	 * 三岁儿童记录
	 */
	public static final String THREEYEAR_CHILDRECORD_URL = "health/clientThreeYearChildRecord?";


	/**
	 * Absolute and without a trailing "?", so a caller adding parameters must supply the separator
	 * itself.
	 */
	public static final String GOOGLE_URL = "http://www.google.com/";
}
