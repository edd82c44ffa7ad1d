/*
 * Quick-order line with read access to name, unit and price, and read-write actualNum, airNum and
 * select. product_id, standard and productPayType have no getter here, so they are read through
 * conversion to DetailProduct.
 */
package com.fentevel.mall.modle.entry;

/**
 * 快速下单的商品（字段名与 DetailProduct 相同，可直接转换）
 */
public class SoonProduct {
	private int product_id;
	private String product_name;
	private String unitName;
	private int standard;
	private int productPayType;
	private double price;
	private int actualNum;
	private int airNum;
	private boolean select;
	
	public String getProductName () { return product_name; }
	public String getUnitName () { return unitName; }
	public double getPrice () { return price; }
	public int getActualNum () { return actualNum; }
	public void setActualNum (int actualNum) { this.actualNum = actualNum; }
	public int getAirNum () { return airNum; }
	public void setAirNum (int airNum) { this.airNum = airNum; }
	public boolean isSelect () { return select; }
	public void setSelect (boolean select) { this.select = select; }
}
