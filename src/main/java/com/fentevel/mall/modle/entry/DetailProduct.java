/*
 * Serializable product record used both for the detail screen and as an order line. The private
 * fields are read-only product data, while the public fields (units, pay type, chosen unit and
 * quantities) are written directly by callers. Being Serializable lets the whole object, including
 * its nested image list, be passed in a Bundle or Intent.
 */
package com.fentevel.mall.modle.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情，也是下单的商品：standard 1 整件 2 单件，actualNum 实发数量，airNum 云仓数量
 */
public class DetailProduct implements Serializable {
	
	/**
	 * Must be Serializable too, because instances sit in the imgs list of a serialized
	 * DetailProduct.
	 */
	public static class ImgsUser implements Serializable {
		private String image_url;
		
		public String getImage_url () { return image_url; }
	}
	
	private int product_id;
	private String product_name;
	private String product_img_url;
	/**
	 * Initialised to an empty list, so an object whose data has no images still returns a list
	 * rather than null.
	 */
	private List<ImgsUser> imgs = new ArrayList<>();
	private String product_detail;
	private double singleMarketPrice;
	private double boxMarketPrice;
	private double singlePrice;
	private double boxPrice;
	private double dealPrice;
	private int rate;
	private int saleType; // 0 普通 1 闪购 2 比例拆零
	private long saleStartTime; // 秒
	private int saleStock;
	private String saleText;
	
	/**
	 * Public, mutable order fields, set directly rather than through accessors.
	 */
	public String singleUnitName;
	public String boxUnitName;
	public int saleUnit;
	public int productPayType; // 0 余额/线下（实发和云仓） 1 微信/支付宝
	public int standard;
	public String unitName;
	public int actualNum;
	public int airNum;
	
	public int getProduct_id () { return product_id; }
	public String getProduct_name () { return product_name; }
	public String getProduct_img_url () { return product_img_url; }
	public void setProduct_img_url (String product_img_url) { this.product_img_url = product_img_url; }
	public List<ImgsUser> getImgs () { return imgs; }
	public String getProduct_detail () { return product_detail; }
	public double getSingleMarketPrice () { return singleMarketPrice; }
	public double getBoxMarketPrice () { return boxMarketPrice; }
	public double getSinglePrice () { return singlePrice; }
	public double getBoxPrice () { return boxPrice; }
	public double getDealPrice () { return dealPrice; }
	public int getRate () { return rate; }
	public int getSaleType () { return saleType; }
	public long getSaleStartTime () { return saleStartTime; }
	public int getSaleStock () { return saleStock; }
	public String getSaleText () { return saleText; }
}
