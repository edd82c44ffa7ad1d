/*
 * Declares the server's HTTP calls as one Retrofit interface, builds a single shared
 * implementation of it, and offers a helper that reads a paged JSON reply into a Tuple. The nested
 * Base interface lists every call. The static base field is created once, when the class is
 * initialized, by base(), which puts an OkHttp client carrying APIInterceptor, a Gson body
 * converter and APICallAdapterFactory into Retrofit. Callers use the protected base field and get
 * each reply as a JsonObject inside an Observable. They may then pass that JsonObject to tuple()
 * with an element class to read a list page and its cursor.
 */
package com.fentevel.mall.modle.api;

import com.fentevel.mall.modle.entry.Tuple;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every field and method here is static, and the shared ones are protected, so subclasses and code
 * in the same package reach them through the class itself. No instance holds state of its own, and
 * creating an instance gives nothing beyond what the static members already provide.
 */
public class API {
    protected interface Base {

        // 版本更新
        @GET("yunmall/weixin/mall/home/getAppVersion")
        Observable<JsonObject> version(@Query("app_type") int app_type);

        // 找回密码
        @FormUrlEncoded
        @POST("yunmall/apps/login/findPassword")
        Observable<JsonObject> forgetPass(@Field("name") String phone, @Field("code") String code, @Field("password") String newPass);

        // 密码登陆
        @FormUrlEncoded
        @POST("yunmall/apps/login/login")
        Observable<JsonObject> login(@Field("name") String name, @Field("password") String password, @Field("third_type") String third_type);

        // 第三方登录
        @FormUrlEncoded
        @POST("yunmall/apps/login/login")
        Observable<JsonObject> loginWeChat(@Field("third_token") String third_token, @Field("third_id") String third_id, @Field("third_nickname") String third_nickname, @Field("third_sex") int third_sex, @Field("third_headimage") String third_headimage, @Field("third_type") String third_type);

        // 绑定手机号
        @FormUrlEncoded
        @POST("yunmall/apps/login/bindPhone")
        Observable<JsonObject> bindPhone(@Field("third_id") String third_id, @Field("third_nickname") String third_nickname, @Field("third_sex") int third_sex, @Field("third_headimage") String third_headimage, @Field("third_type") String third_type, @Field("phone") String phone, @Field("code") String code);

        // 注册
        @FormUrlEncoded
        @POST("yunmall/apps/invit/fastReg")
        Observable<JsonObject> register(@Field("name") String name, @Field("code") String code, @Field("password") String password);

        // 发送短信
        @FormUrlEncoded
        @POST("yunmall/weixin/mall/register/sendCode")
        Observable<JsonObject> registerCode(@Field("phone") String phone);

        // 更新性别
        @FormUrlEncoded
        @POST("yunmall/apps/newUsers/updateSex")
        Observable<JsonObject> updateSex(@Field("sex") int sex);

        // 更换头像
        @FormUrlEncoded
        @POST("yunmall/apps/newUsers/updateHeadImg")
        Observable<JsonObject> updateAvatar(@Field("avatar") String avatar);

        // 更换手机号
        @FormUrlEncoded
        @POST("/yunmall/apps/newUsers/updatePhone")
        Observable<JsonObject> updatePhone(@Field("phone") String phone, @Field("code") String code);

        // 更换密码
        @FormUrlEncoded
        @POST("yunmall/apps/password/modifypwd")
        Observable<JsonObject> changePassword(@Field("pwd") String password, @Field("npwd") String newPassword);

        // 运仓申请
        @FormUrlEncoded
        @POST("yunmall/apps/yuncang/yuncang_out_apply_new")
        Observable<JsonObject> handlerProduct(@Field("receiver_id") int receiver_id, @Field("post_fee") double post_fee, @Field("pay_fee") double pay_fee, @Field("detail") String detail);

        // 系统消息
        @GET("yunmall/apps/mes/getXitongMsg_New")
        Observable<JsonObject> systemMessage(@Query("pageNum") int pageNum);

        // 订单消息
        @GET("yunmall/apps/mes/getOrderMsg_New")
        Observable<JsonObject> orderMessage(@Query("pageNum") int pageNum);

        // 查询系统公告
        @GET("yunmall/apps/mes/getSystemAnnounce")
        Observable<JsonObject> getSystemAnnounce(@Query("pageNum") int pageNum);

        // 删除消息
        @FormUrlEncoded
        @POST("/yunmall/apps/mes/deleteMsg")
        Observable<JsonObject> deleteMsg(@Field("id") int id);

        // 物流信息
        @GET("yunmall/apps/mes/expressMesList")
        Observable<JsonObject> expressMesList(@Query("id") int id, @Query("type") int type, @Query("pageNum") int pageNum);

        // 查询物流
        @GET("yunmall/apps/mes/queryExpressDetail")
        Observable<JsonObject> expressDetail(@Query("id") int id, @Query("express_sn") String express_sn, @Query("type") int type);


        // 查询课堂
        @GET("yunmall/apps/course")
        Observable<JsonObject> com();

        // 添加成为会员
        @FormUrlEncoded
        @POST("yunmall/apps/newUsers/addInvitUser")
        Observable<JsonObject> bindUpUserPhone(@Field("phone") String phone);

        // 团队绩效
        @GET("/yunmall/apps/newUsers/performance_new")
        Observable<JsonObject> teamAchievementList(@Query("pageNum") int pageNum, @Query("type") int type, @Query("yearMonth") String yearMonth);

        // 差价收益
        @GET("yunmall/apps/newUsers/disparityPrice")
        Observable<JsonObject> diffIncome(@Query("yearMonth") String yearMonth, @Query("pageNum") int pageNum);

        // 我的团队
        @GET("yunmall/apps/teams/teamList")
        Observable<JsonObject> mineTeam(@Query("pageNum") int pageNum, @Query("type") int type, @Query("keyword") String keyword);

        // 我的团队
        @GET("yunmall/apps/teams/teamList")
        Observable<JsonObject> mineTeam(@Query("pageNum") int pageNum, @Query("type") int type, @Query("keyword") String keyword, @Query("down_user_id") int down_user_id);

        // 下级授权
        @FormUrlEncoded
        @POST("yunmall/apps/teams/downGrant")
        Observable<JsonObject> downGrant(@Field("user_id") int user_id);

        // 修改授权
        @FormUrlEncoded
        @POST("yunmall/apps/teams/updateGrant")
        Observable<JsonObject> updateGrant(@Field("user_id") int user_id);

        // 授权
        @FormUrlEncoded
        @POST("yunmall/apps/teams/userGrant")
        Observable<JsonObject> userGrant(@Field("user_id") int user_id);

        // 停止授权
        @FormUrlEncoded
        @POST("yunmall/apps/teams/stopGrant")
        Observable<JsonObject> stopGrant(@Field("user_id") int user_id);

        // 实名认证 上传
        @FormUrlEncoded
        @POST("yunmall/apps/newUsers/uploadAuthInfo")
        Observable<JsonObject> uploadAuthInfo(@Field("idcardname") String idcardname, @Field("idcard") String idcard, @Field("image1") String image1, @Field("image2") String image2, @Field("image3") String image3);

        // 实名认证 查询
        @GET("yunmall/apps/newUsers/getAuthInfo")
        Observable<JsonObject> getAuthInfo();

        // 获取上传凭证
        @GET("yunmall/apps/newUsers/getUploadInfo")
        Observable<JsonObject> ossToken(@Query("type") String type);

        // 学习课堂
        @GET("yunmall/apps/course/getCourseList")
        Observable<JsonObject> videoAudio(@Query("type") int type, @Query("tagType") int tagType, @Query("filterType") int filterType, @Query("sortType") int sortType, @Query("pageNum") int pageNum);

        // 我的学习
        @GET("yunmall/apps/course/getMyStudy")
        Observable<JsonObject> myStudy(@Query("type") int type, @Query("pageNum") int pageNum);

        // 学习过的课堂
        @GET("yunmall/apps/course/getStudyCourseHistory")
        Observable<JsonObject> historyWatch(@Query("pageNum") int pageNum);

        // 添加课堂
        @FormUrlEncoded
        @POST("/yunmall/apps/course/updateMyStudy")
        Observable<JsonObject> addStudy(@Field("id") int id, @Field("type") int type);

        // 学习之后记录
        @FormUrlEncoded
        @POST("/yunmall/apps/course/addMyStudyDetail")
        Observable<JsonObject> addStudyDetail(@Field("id") int id, @Field("subId") int subId);

        // 课程详情
        @GET("/yunmall/apps/course/getCourseDetail")
        Observable<JsonObject> courseDetail(@Query("id") int id, @Query("subId") int subId);

        // 获取运仓申请列表
        @GET("yunmall/apps/yuncang/ycangApply_new")
        Observable<JsonObject> cloudApplyList(@Query("pageNum") int pageNum, @Query("keyword") String keyword);

        // 运仓申请详情
        @GET("yunmall/apps/yuncang/getScanInfo")
        Observable<JsonObject> cloudDetail(@Query("id") int id);

        // 确认运仓申请
        @GET("yunmall/apps/yuncang/confirmApply")
        Observable<JsonObject> confirmApply(@Query("id") int id);

        // 驳回运仓
        @FormUrlEncoded
        @POST("/yunmall/apps/yuncang/rejectYunCang")
        Observable<JsonObject> rejectYunCang(@Field("id") int id);

        // 物流list
        @GET("yunmall/weixin/mall/order/kd/expressCom")
        Observable<JsonObject> expressCom();

        // 申请详情
        @GET("yunmall/app/yuncangScan/applySendScanDetail")
        Observable<JsonObject> applySendDetail(@Query("apply_id") int id);

        // 按物流单号重新发货
        @FormUrlEncoded
        @POST("yunmall/app/yuncangScan/reScanApplyByKdcode")
        Observable<JsonObject> reScanApply(@Field("apply_id") int id, @Field("kd_code") String code, @Field("kd_com") int kd_com);

        // 文章浏览
        @FormUrlEncoded
        @POST("/yunmall/apps/communtiy/addBrowser")
        Observable<JsonObject> addBrowserArticle(@Field("id") int id);

        // 商品详情
        @GET("yunmall/weixin/mall/home/detailInfoApp")
        Observable<JsonObject> productDetail(@Query("mId") int id);

        // 加入购物车
        @FormUrlEncoded
        @POST("yunmall/weixin/mall/home/addCartApp")
        Observable<JsonObject> addCart(@Field("product_id") int product_id, @Field("real_send_size") int real_send_size, @Field("yun_size") int yun_size, @Field("specification") int specification);

        // 文章点赞
        @FormUrlEncoded
        @POST("/yunmall/apps/communtiy/addLike")
        Observable<JsonObject> addLikeArticle(@Field("id") int id);

        // 账户信息
        @FormUrlEncoded
        @POST("yunmall/apps/account/getAccountInfo")
        Observable<JsonObject> getAccountInfo(@Field("id") int id);

        /**
         * Sends the content to publish as one form. The int fields mId, type, imgsCount,
         * videoWidth, videoHeight and duration are always present, even when zero. The String
         * fields desc, imgs, videoUrl and videoCover are omitted when null, so a call can leave
         * out one kind of media by passing null for its strings. The path starts with a slash, so
         * it resolves from the host root rather than under the base URL path.
         */
        @FormUrlEncoded
        @POST("/yunmall/apps/sucai/appUploadGoodsSucai")
        Observable<JsonObject> publish(@Field("mId") int id, @Field("desc") String content, @Field("type") int type, @Field("imgs") String imgs, @Field("imgsCount") int imgsCount, @Field("videoUrl") String videoUrl, @Field("videoWidth") int videoWidth, @Field("videoHeight") int videoHeight, @Field("duration") int duration, @Field("videoCover") String videoCover);

        // 获取所有商品列表
        @POST("yunmall/apps/shop/getProductList")
        Observable<JsonObject> fastBuy();

        // 商品素材
        @GET("/yunmall/apps/sucai/getAPPProductSucai")
        Observable<JsonObject> getProductMaterial(@Query("productId") int productId, @Query("type") int type, @Query("pageNum") int pageNum);

        // 删除素材
        @FormUrlEncoded
        @POST("/yunmall/apps/sucai/appDeleteSucai")
        Observable<JsonObject> deleteMaterial(@Field("id") int id);

        // 收藏素材
        @GET("/yunmall/apps/sucai/appCollectSucai")
        Observable<JsonObject> collectMaterial(@Query("id") int id, @Query("type") int type);

        // 意见反馈
        @GET("yunmall/weixin/mall/mine/addFeedBack")
        Observable<JsonObject> feedBack(@Query("content") String content, @Query("isAnon") int is_anon);

        // 上级发货
        @FormUrlEncoded
        @POST("yunmall/api/order/post_upuser_send_new")
        Observable<JsonObject> upUserSend(@Field("order_id") int order_id);

        // 上级会员信息
        @GET("yunmall/apps/userAccount/getUpUserInfo")
        Observable<JsonObject> upUserInfo();

        // 创建充值申请
        @FormUrlEncoded
        @POST("yunmall/apps/userAccount/user_chongzhi")
        Observable<JsonObject> userRecharge(@Field("amount") String amount, @Field("upUserId") int upUserId);

        // 我的充值记录
        @GET("yunmall/apps/userAccount/getMyChonZhiRecord")
        Observable<JsonObject> rechargeRecord(@Query("pageNum") int pageNum, @Query("yearMonth") String yearMonth);

        // 删除购物车
        @FormUrlEncoded
        @POST("yunmall/weixin/mall/home/delCart")
        Observable<JsonObject> deleteCart(@Field("id") int id);

        // 购买
        @FormUrlEncoded
        @POST("yunmall/api/order/add")
        Observable<JsonObject> payOrder(@Field("receiver_id") int receiver_id, @Field("total_price") double total_price, @Field("post_fee") double post_fee, @Field("pay_fee") double pay_fee, @Field("account_pay") double account_pay, @Field("point") int point, @Field("point_pay") double point_pay, @Field("ziti_flag") int ziti_flag, @Field("detail") String detail, @Field("payType") int payType, @Field("voucher_pay") double voucher_pay);

        // 订单列表
        @GET("yunmall/apps/myOrder/newlistapp")
        Observable<JsonObject> orderList(@Query("type") int type, @Query("keyword") String keyword, @Query("pageNum") int pageNum);

        // 订单详情
        @FormUrlEncoded
        @POST("yunmall/apps/myOrder/appQueryOrderDetail")
        Observable<JsonObject> orderDetail(@Field("id") int id, @Field("type") int type);

        // 运仓受理列表
        @GET("yunmall/apps/yuncang/scanList_new")
        Observable<JsonObject> sendExamineList(@Query("pageNum") int pageNum, @Query("keyword") String keyword);

        // 运仓受理完成列表
        @GET("yunmall/apps/yuncang/sacnComplateList")
        Observable<JsonObject> examineDetailList(@Query("pageNum") int pageNum, @Query("keyword") String keyword);

        // 按身份证查询
        @GET("yunmall/apps/newHello/queryWeiXin")
        Observable<JsonObject> idCard(@Query("idcard") String idcard);

        // 充值审核
        @GET("yunmall/apps/userAccount/getDownChongZhi")
        Observable<JsonObject> rechargeExamineList(@Query("pageNum") int pageNum);

        // 充值审核操作
        @FormUrlEncoded
        @POST("yunmall/apps/userAccount/auditDownChongZhi")
        Observable<JsonObject> rechargeExamine(@Field("id") int id, @Field("type") int type);

        // 申请记录
        @GET("yunmall/apps/userAccount/getDownChongZhiRecord")
        Observable<JsonObject> examineRecord(@Query("pageNum") int pageNum, @Query("yearMonth") String yearMonth, @Query("keyword") String keyword);

        // 邮费计算
        @FormUrlEncoded
        @POST("yunmall/weixin/mall/mine/getDeliveryPriceByProductId")
        Observable<JsonObject> postage(@Field("province") String province, @Field("goodsList") String goods);

        // 账户详情
        @GET("yunmall/apps/userAccount/newGetsjDetail")
        Observable<JsonObject> paymentDetail(@Query("pageNum") int pageNum, @Query("yearMonth") String yearMonth, @Query("type") int type);

        // 取消订单
        @FormUrlEncoded
        @POST("yunmall/apps/myOrder/cancelOrder")
        Observable<JsonObject> cancelOrder(@Field("order_id") int order_id, @Field("type") int type);

        // 确认订单
        @FormUrlEncoded
        @POST("yunmall/apps/myOrder/affirmNew")
        Observable<JsonObject> confirmOrder(@Field("order_id") int order_id);

        // 订单扫码详情
        @GET("yunmall/app/orderScan/orderSendScanDetail")
        Observable<JsonObject> hasScanProduct(@Query("order_id") int order_id);

        // 发送商品
        @FormUrlEncoded
        @POST("yunmall/app/orderScan/seriesOrderScan")
        Observable<JsonObject> sendProduct(@Field("order_id") int order_id, @Field("fw_code") String fw_code, @Field("sendno") String sendno, @Field("kd_com") int kd_com, @Field("product_id") int product_id);

        // 放入运仓
        @FormUrlEncoded
        @POST("yunmall/weixin/mall/order/putmyYunCang")
        Observable<JsonObject> yunCangSend(@Field("order_id") int order_id);

        // 工厂发货入运仓
        @FormUrlEncoded
        @POST("yunmall/app/yuncang/putYunCang")
        Observable<JsonObject> factorySend(@Field("apply_id") int apply_id);

        // 运仓换货
        @FormUrlEncoded
        @POST("yunmall/api/order/changeYuncangGoods")
        Observable<JsonObject> changeYunProducts(@Field("selectDetails") String select, @Field("yunDetails") String all, @Field("bq_amount") double bq_amount, @Field("total_amount") double total_amount, @Field("own_user_id") int own_user_id);

        // 发送运仓
        @FormUrlEncoded
        @POST("yunmall/app/yuncangScan/seriesYuncangScan")
        Observable<JsonObject> sendCloudProduct(@Field("apply_id") int id, @Field("fw_code") String fw_code, @Field("sendno") String sendno, @Field("kd_com") int kd_com, @Field("goods_id") int goods_id);

        // 清除申请信息
        @FormUrlEncoded
        @POST("yunmall/app/yuncangScan/reScanApply")
        Observable<JsonObject> clearScanApply(@Field("apply_id") int id);

        // 清除订单信息
        @FormUrlEncoded
        @POST("yunmall/app/orderScan/reScanOrder")
        Observable<JsonObject> clearScan(@Field("order_id") int id);

        // 订单按物流单号重新发货
        @FormUrlEncoded
        @POST("yunmall/app/orderScan/reScanOrderByKdcode")
        Observable<JsonObject> reScanOrder(@Field("order_id") int id, @Field("kd_code") String code, @Field("kd_com") int kd_com);

        // 团队订单列表
        @GET("yunmall/apps/teamOrder/teamOrderList")
        Observable<JsonObject> teamOrderList(@Query("type") int type, @Query("keyword") String keyword, @Query("pageNum") int pageNum);

        // 重新计算价格
        @FormUrlEncoded
        @POST("yunmall/api/order/reCalcPrice")
        Observable<JsonObject> reCalcPrice(@Field("detail") String detail);

        // 上级确认到账
        @FormUrlEncoded
        @POST("yunmall/api/order/financeDaoZhangForUser")
        Observable<JsonObject> confirmDaoZhang(@Field("order_id") int order_id);

        // 支付订单
        @FormUrlEncoded
        @POST("yunmall/apps/myOrder/pay_order")
        Observable<JsonObject> payOrder(@Field("order_id") int order_id, @Field("pay_type") int pay_type);

        // 搜索
        @GET("yunmall/app/search/searchNew")
        Observable<JsonObject> searchDetail(@Query("keyword") String keyword, @Query("pageNum") int pageNum);

        // 搜索
        @GET("yunmall/app/search/searchKey")
        Observable<JsonObject> searchKey();

        // 首页
        @GET("yunmall/apps/pageIndex/getIndexInfo")
        Observable<JsonObject> mainInfo();

        // 首页搜索
        @GET("yunmall/app/search/searchMain")
        Observable<JsonObject> mainSearch(@Query("keyword") String keyword);

        // 社区列表
        @GET("yunmall/apps/communtiy/newIndexApp")
        Observable<JsonObject> comList(@Query("pageNum") int pageNum);

        // 消息数量
        @GET("yunmall/apps/pageIndex/getMessageNums")
        Observable<JsonObject> messages();

        // 积分
        @GET("/yunmall/apps/jifen/signJifenList")
        Observable<JsonObject> score(@Query("yearMonth") String yearMonth);

        // 积分明细
        @GET("/yunmall/apps/jifen/jifenDetail")
        Observable<JsonObject> scoreDetail(@Query("type") int type, @Query("pageNum") int pageNum);

        // 券列表
        @FormUrlEncoded
        @POST("/yunmall/apps/voucher/getVoucherList")
        Observable<JsonObject> deductions(@Field("type") int type, @Field("pageNum") int pageNum);

        // 积分抵扣
        @FormUrlEncoded
        @POST("/yunmall/apps/jifen/jifenDeductibleAmount")
        Observable<JsonObject> scoreMoney(@Field("point") int point, @Field("money") double money, @Field("payType") int payType);

        // 课堂评测
        @GET("/yunmall/apps/testPaper/getPaperList")
        Observable<JsonObject> knowledgeList(@Query("pageNum") int pageNum, @Query("type") int type);

        // 题目详情
        @GET("/yunmall/apps/testPaper/getPaperDetail")
        Observable<JsonObject> knowledgeDetail(@Query("id") int id);

        // 评测提交
        @FormUrlEncoded
        @POST("/yunmall/apps/testPaper/uploadPaper")
        Observable<JsonObject> uploadPaper(@Field("id") int id, @Field("correctCount") int correctCount);

        // 可用券列表
        @FormUrlEncoded
        @POST("/yunmall/apps/voucher/getValidVoucherList")
        Observable<JsonObject> orderDeduction(@Field("total_price") double total_price, @Field("payType") int payType);

        // 查询运仓变化
        @GET("yunmall/apps/yuncang/getYuncangChangeDetail")
        Observable<JsonObject> changeProductDetail(@Query("yearMonth") String yearMonth, @Query("pageNum") int pageNum);

        // 运仓明细
        @GET("yunmall/apps/yuncang/getYuncangDetail")
        Observable<JsonObject> mineCloudDetail(@Query("yearMonth") String yearMonth, @Query("pageNum") int pageNum);

        // 获取运仓变化产品
        @GET("yunmall/apps/shop/getChangeProductList")
        Observable<JsonObject> changeProductList();

        // 获取自己运仓商品
        @GET("yunmall/apps/yuncang/myYunCang_new")
        Observable<JsonObject> cloudProductList();

        // 地址添加
        @FormUrlEncoded
        @POST("yunmall/weixin/mall/order/address/add")
        Observable<JsonObject> addAddress(@Field("receiver_name") String name, @Field("phone") String phone, @Field("province") String province, @Field("city") String city, @Field("district") String district, @Field("address") String address);

        // 获取地址
        @POST("yunmall/weixin/mall/order/address/list")
        Observable<JsonObject> addressList();

        // 修改默认地址
        @FormUrlEncoded
        @POST("yunmall/weixin/mall/order/address/setDefaultAdr")
        Observable<JsonObject> setDefaultAddress(@Field("sId") int sId);

        // 删除地址
        @FormUrlEncoded
        @POST("yunmall/weixin/mall/order/address/delete")
        Observable<JsonObject> deleteAddress(@Field("dId") int dId);

        // 更改地址
        @FormUrlEncoded
        @POST("yunmall/weixin/mall/order/address/update")
        Observable<JsonObject> updateAddress(@Field("id") int id, @Field("receiver_name") String receiver_name, @Field("phone") String phone, @Field("province") String province, @Field("city") String city, @Field("district") String district, @Field("address") String addr, @Field("is_default") boolean is_default);

        // 商城列表
        @GET("yunmall/apps/shop/getShopList")
        Observable<JsonObject> mallList(@Query("typeId") int typeId);

        // 商城购物车
        @POST("yunmall/apps/shop/getMyCart")
        Observable<JsonObject> shoppingCart();

        // 获取发货方式
        @GET("/yunmall/apps/levelSendType/getLevelSendType")
        Observable<JsonObject> getSendType();

        // 获取活动
        @GET("yunmall/apps/activity/getActivity")
        Observable<JsonObject> getActivity();

        // 新零售线索
        @GET("/yunmall/app/retailScan/retailLinkman")
        Observable<JsonObject> retailLinkMan(@Query("keyword") String keyword, @Query("pageNum") int pageNum);

        // 新零售编辑线索
        @FormUrlEncoded
        @POST("/yunmall/app/retailScan/editRetailLinkman")
        Observable<JsonObject> editLinkMan(@Field("id") int id, @Field("name") String name, @Field("phone") String phone);

        // 新零售添加线索
        @FormUrlEncoded
        @POST("/yunmall/app/retailScan/addRetailLinkman")
        Observable<JsonObject> addLinkMan(@Field("name") String name, @Field("phone") String phone);

        // 新零售删除线索
        @FormUrlEncoded
        @POST("/yunmall/app/retailScan/delRetailLinkman")
        Observable<JsonObject> deleteLinkMan(@Field("id") int id);

        // 新零售销售
        @FormUrlEncoded
        @POST("yunmall/app/retailScan/retail_add_order")
        Observable<JsonObject> retailAddOrder(@Field("buyer_name") String name, @Field("phone") String phone, @Field("ewm_list") String ewm_list);
    }

    /**
     * One Gson instance is shared by every caller of tuple(). It keeps its default settings and no
     * type adapters, so it maps fields by their Java names. It is declared before base, so it is
     * already set when the rest of the static initialization runs.
     */
    protected static final Gson gson = new Gson();

    /**
     * The page in a response: data's "list" as t (empty when the list is null) and data's
     * "cursor", the next page to ask for.
     */
    protected static <T> Tuple<T> tuple(JsonObject json, Class<T> clazz) {
        // getAsJsonObject returns null when the reply has no data member, and data.get returns
        // null for a missing member. The reads below therefore need a reply whose data object
        // holds both list and cursor. A reply lacking data, list or cursor ends in an exception,
        // not in an empty page.
        JsonObject data = json.getAsJsonObject("data");
        // A new Tuple is made on every call, so two pages read from two replies never share their
        // element lists.
        Tuple<T> tuple = new Tuple<>();
        // Only a JSON array is read. A list that is JSON null, or an object or a primitive, fails
        // isJsonArray and adds nothing. Each array element is mapped with the shared gson to clazz
        // and added in array order. For example, a list of three objects read with clazz set to an
        // entry type yields three such entries, in the order the reply gave them.
        if (data.get("list").isJsonArray()) for (JsonElement element : data.getAsJsonArray("list")) tuple.t.add(gson.fromJson(element, clazz));
        // getAsInt reads the cursor member as an int, so a reply with cursor 2 gives tuple.cursor
        // the value 2. A cursor that is JSON null or a non-numeric string throws from Gson instead
        // of giving a default. The cursor is read after the list, so when it fails, the elements
        // already mapped are lost with the Tuple.
        tuple.cursor = data.get("cursor").getAsInt();
        // The caller gets the Tuple with its list and cursor filled. Nothing is cached, so reading
        // the same reply twice maps it twice.
        return tuple;
    }

    /**
     * Runs base() once, during static initialization of API, so every caller and every subclass
     * shares one Retrofit service, one OkHttp client and one interceptor chain. If base() throws,
     * for example on a malformed mall.api value, class initialization fails, and later uses of API
     * fail with it.
     */
    protected static final Base base = base();

    /**
     * Builds the Base implementation used by every call. The OkHttp client is created here and
     * handed to Retrofit, so its interceptor applies to each request Base makes. Retrofit reads
     * the endpoint definitions from Base when create is called. A change to the client, the
     * converter or the call adapter therefore affects every endpoint at once.
     */
    private static Base base() {
        // A fresh builder with OkHttp defaults for timeouts, connection pool and redirects. Only
        // one interceptor is added below, and nothing else is set.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // addInterceptor registers APIInterceptor as an application interceptor. OkHttp calls it
        // once per call, before any retry or redirect, for every request and response that goes
        // through Base.
        builder.addInterceptor(new APIInterceptor());
        // The base URL comes from the mall.api system property, or from the built-in default when
        // the property is unset. The property must be set before API is first loaded, because base
        // is read only once. Retrofit rejects a base URL that does not end in a slash. The Gson
        // converter factory turns response bodies into the JsonObject each method declares.
        // APICallAdapterFactory is the only call adapter registered here, so producing the
        // Observable return type of every Base method is left to it.
        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(System.getProperty("mall.api", "https://www.mall.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(APICallAdapterFactory.create())
                .build()
                .create(Base.class);
    }
}
