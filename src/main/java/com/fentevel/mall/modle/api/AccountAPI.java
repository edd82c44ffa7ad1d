/*
 * Wraps the account calls of the inherited base service as static methods returning RxJava
 * Observables. Most pass their arguments straight through. Paged lists go through the inherited
 * tuple helper with their entry class, and score and diffIncome reduce the response to its data
 * object. The two login methods share saveAccount, which runs in doOnNext. The account is
 * therefore stored in Realm and posted on EventBus before subscribers see the response, and
 * MainActivity.onLogin reacts to that post.
 */
package com.fentevel.mall.modle.api;

import com.fentevel.mall.modle.entry.Account;
import com.fentevel.mall.modle.entry.Deduction;
import com.fentevel.mall.modle.entry.Payment;
import com.fentevel.mall.modle.entry.RechargeExamine;
import com.fentevel.mall.modle.entry.Tuple;
import com.fentevel.mall.modle.entry.User;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号
 */
public class AccountAPI extends API {
	
	// 密码登录，保存账号
	public static Observable<JsonObject> login (String phone, String pass, String thirdType) {
		// Because saveAccount runs in doOnNext, the account is stored and announced before the
		// subscriber's onNext; an exception thrown there goes to onError instead.
		return base.login(phone, pass, thirdType).doOnNext(json -> saveAccount(json.getAsJsonObject("data")));
	}
	
	// 微信登录，保存账号
	public static Observable<JsonObject> loginWeChat (String token, String id, String nickname, int sex, String headImage, String thirdType) {
		return base.loginWeChat(token, id, nickname, sex, headImage, thirdType).doOnNext(json -> saveAccount(json.getAsJsonObject("data")));
	}
	
	public static Observable<JsonObject> bindPhone (String thirdId, String thirdNickname, int thirdSex, String thirdHeadImage, String thirdType, String phone, String code) {
		return base.bindPhone(thirdId, thirdNickname, thirdSex, thirdHeadImage, thirdType, phone, code);
	}
	
	public static Observable<JsonObject> registerCode (String phone) {
		return base.registerCode(phone);
	}
	
	public static Observable<JsonObject> register (String phone, String code, String pass) {
		return base.register(phone, code, pass);
	}
	
	public static Observable<JsonObject> forgetPass (String phone, String code, String newPass) {
		return base.forgetPass(phone, code, newPass);
	}
	
	public static Observable<JsonObject> changePassword (String pass, String newPass) {
		return base.changePassword(pass, newPass);
	}
	
	// 实名认证：姓名、身份证号和三张照片
	public static Observable<JsonObject> uploadAuthInfo (String name, String idCard, String image1, String image2, String image3) {
		return base.uploadAuthInfo(name, idCard, image1, image2, image3);
	}
	
	// 向上级申请充值
	public static Observable<JsonObject> userRecharge (String amount, int upUserId) {
		return base.userRecharge(amount, upUserId);
	}
	
	// 积分抵扣：data 中 money 抵扣金额，score 可用积分，space 积分步长
	public static Observable<JsonObject> scoreMoney (int score, double total, int payType) {
		return base.scoreMoney(score, total, payType);
	}
	
	// 抵扣券：type 1 可用 0 不可用
	public static Observable<Tuple<Deduction>> getDeduction (int type, int pageNum) {
		return base.deductions(type, pageNum).map(json -> tuple(json, Deduction.class));
	}
	
	// 下级充值申请
	public static Observable<Tuple<RechargeExamine>> rechargeExamineList (int pageNum) {
		return base.rechargeExamineList(pageNum).map(json -> tuple(json, RechargeExamine.class));
	}
	
	// 充值审核：type 1 通过 2 驳回
	public static Observable<JsonObject> rechargeExamine (int id, int type) {
		return base.rechargeExamine(id, type);
	}
	
	// 团队业绩：type 0 本月 1 上月；data 中 list 和 cursor 为排名的一页
	public static Observable<JsonObject> teamAchievementList (int pageNum, int type, String yearMonth) {
		return base.teamAchievementList(pageNum, type, yearMonth);
	}
	
	// 账户明细：type 0 全部 1 收入 2 支出 3 充值
	public static Observable<Tuple<Payment>> paymentDetail (int pageNum, String yearMonth, int type) {
		return base.paymentDetail(pageNum, yearMonth, type).map(json -> tuple(json, Payment.class));
	}
	
	// 签到：data 中 days 本月签到的日期，signScore 今天签到得到的积分
	public static Observable<JsonObject> score (String yearMonth) {
		// Subscribers get the data object alone, not the whole response.
		return base.score(yearMonth).map(json -> json.getAsJsonObject("data"));
	}
	
	// 差价收益：data 中 total 本月合计，list 和 cursor 为一页
	public static Observable<JsonObject> diffIncome (String yearMonth, int pageNum) {
		return base.diffIncome(yearMonth, pageNum).map(json -> json.getAsJsonObject("data"));
	}
	
	// 登录的账号存入 Realm，替换之前的账号和用户，并发出：{"id": userId, "token": token, "user": data}
	public static void saveAccount (JsonObject json) {
		JsonObject account = new JsonObject();
		// The login data must carry an integer userId and a string token; if either is missing,
		// this step throws.
		account.addProperty("id", json.get("userId").getAsInt());
		account.addProperty("token", json.get("token").getAsString());
		account.add("user", json);
		Realm realm = Realm.getDefaultInstance();
		realm.beginTransaction();
		// Both tables are emptied first, so no earlier account or user remains beside the new one.
		realm.delete(Account.class);
		realm.delete(User.class);
		Account saved = realm.createOrUpdateObjectFromJson(Account.class, account.toString());
		realm.commitTransaction();
		realm.close();
		// The event is posted only after the commit and the close.
		EventBus.getDefault().post(saved);
	}
}
