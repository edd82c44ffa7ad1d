package com.fentevel.mall.modle.api;

import com.fentevel.mall.modle.entry.Account;
import com.fentevel.mall.modle.entry.Deduction;
import com.fentevel.mall.modle.entry.Tuple;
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
		return base.login(phone, pass, thirdType).doOnNext(AccountAPI::saveAccount);
	}
	
	// 微信登录，保存账号
	public static Observable<JsonObject> loginWeChat (String token, String id, String nickname, int sex, String headImage, String thirdType) {
		return base.loginWeChat(token, id, nickname, sex, headImage, thirdType).doOnNext(AccountAPI::saveAccount);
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
	
	// 积分抵扣：data 中 money 抵扣金额，score 可用积分，space 积分步长
	public static Observable<JsonObject> scoreMoney (int score, double total, int payType) {
		return base.scoreMoney(score, total, payType);
	}
	
	// 抵扣券：type 1 可用 0 不可用
	public static Observable<Tuple<Deduction>> getDeduction (int type, int pageNum) {
		return base.deductions(type, pageNum).map(json -> tuple(json, Deduction.class));
	}
	
	// 账号存入 Realm：{"id": userId, "token": token, "user": data}
	private static void saveAccount (JsonObject jsonObject) {
		JsonObject json = jsonObject.getAsJsonObject("data");
		JsonObject account = new JsonObject();
		account.addProperty("id", json.get("userId").getAsInt());
		account.addProperty("token", json.get("token").getAsString());
		account.add("user", json);
		Realm realm = Realm.getDefaultInstance();
		realm.beginTransaction();
		Account saved = realm.createOrUpdateObjectFromJson(Account.class, account.toString());
		realm.commitTransaction();
		realm.close();
		EventBus.getDefault().post(saved);
	}
}
