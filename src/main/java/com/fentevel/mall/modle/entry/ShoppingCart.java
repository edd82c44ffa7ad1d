/*
 * One cart line as parsed from the cart reply. Product data is exposed through getters only, while
 * real_send_size, yun_size and select are the only fields with setters, so the cart screen can
 * edit them in place.
 */
package com.fentevel.mall.modle.entry;

/**
 * 购物车中的商品：unit 1 整件 2 单件
 */
public class ShoppingCart {
	private int id;
	private int product_id;
	private String product_name;
	private String product_img_url;
	private String unitName;
	private int unit;
	private double price;
	private int productPayType;
	/**
	 * real_send_size and yun_size are separate counts for the same line, and each is changed
	 * through its own setter.
	 */
	private int real_send_size;
	private int yun_size;
	/**
	 * Local selection state, false until setSelect changes it.
	 */
	private boolean select;
	
	public int getId () { return id; }
	public int getProduct_id () { return product_id; }
	public String getProduct_name () { return product_name; }
	public String getProduct_img_url () { return product_img_url; }
	public String getUnitName () { return unitName; }
	public int getUnit () { return unit; }
	public double getPrice () { return price; }
	public int getProductPayType () { return productPayType; }
	public int getReal_send_size () { return real_send_size; }
	public void setReal_send_size (int real_send_size) { this.real_send_size = real_send_size; }
	public int getYun_size () { return yun_size; }
	public void setYun_size (int yun_size) { this.yun_size = yun_size; }
	public boolean isSelect () { return select; }
	public void setSelect (boolean select) { this.select = select; }
}
