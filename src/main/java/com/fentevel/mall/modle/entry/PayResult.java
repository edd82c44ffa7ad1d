/*
 * Copies the resultStatus and memo entries out of a raw payment result map; a null map leaves both
 * of them null.
 */
package com.fentevel.mall.modle.entry;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus 9000 成功，6001 取消
 */
public class PayResult {
	private final String resultStatus;
	private final String memo;
	
	public PayResult (Map<String, String> rawResult) {
		resultStatus = rawResult != null ? rawResult.get("resultStatus") : null;
		memo = rawResult != null ? rawResult.get("memo") : null;
	}
	
	public String getResultStatus () { return resultStatus; }
	public String getMemo () { return memo; }
}
