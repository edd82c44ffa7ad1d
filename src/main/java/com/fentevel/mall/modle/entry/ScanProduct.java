/*
 * Shipment scan line: product id and name, the quantity to send, the quantity scanned so far, and
 * a selection flag. scan_size and select are the only mutable fields.
 */
package com.fentevel.mall.modle.entry;

/**
 * 发货扫描的商品：已扫描数量和实发数量
 */
public class ScanProduct {
	private int product_id;
	private String product_name;
	private int real_send_size;
	private int scan_size;
	private boolean select;
	
	public int getProduct_id () { return product_id; }
	public String getProduct_name () { return product_name; }
	public int getReal_send_size () { return real_send_size; }
	public int getScan_size () { return scan_size; }
	public void setScan_size (int scan_size) { this.scan_size = scan_size; }
	public boolean isSelect () { return select; }
	public void setSelect (boolean select) { this.select = select; }
}
