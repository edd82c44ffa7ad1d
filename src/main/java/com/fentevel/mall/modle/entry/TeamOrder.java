/*
 * Read-only team order. The outer object holds buyer, submitter, status, totals, postage, parcel
 * count and pickup flag, while orders holds one Orders entry or, after a split, several. Each
 * Orders entry lists its DetailsProduct lines, and TeamOrderMultipleEntry reads orders.size() to
 * choose the row layout.
 */
package com.fentevel.mall.modle.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队订单：一个订单，或拆分成的两个子订单
 */
public class TeamOrder {
	
	public static class Orders {
		
		/**
		 * One product line inside a sub-order, with separate real-send, cloud, scanned and total
		 * sizes.
		 */
		public static class DetailsProduct {
			private String image;
			private String name;
			private String unitName;
			private double price;
			private int real_send_size;
			private int yun_size;
			private int scan_size;
			private int size;
			
			public String getImage () { return image; }
			public String getName () { return name; }
			public String getUnitName () { return unitName; }
			public double getPrice () { return price; }
			public int getReal_send_size () { return real_send_size; }
			public int getYun_size () { return yun_size; }
			public int getScan_size () { return scan_size; }
			public int getSize () { return size; }
		}
		
		private int id;
		private String order_sn;
		private String status1;
		/**
		 * Status is kept twice, here and on the outer order: status1 as text and status2 as an int
		 * code.
		 */
		private int status2;
		private double pay_price;
		private int productPayType;
		private int saleType;
		private List<DetailsProduct> details = new ArrayList<>();
		
		public int getId () { return id; }
		public String getOrder_sn () { return order_sn; }
		public String getStatus1 () { return status1; }
		public int getStatus2 () { return status2; }
		public double getPay_price () { return pay_price; }
		public int getProductPayType () { return productPayType; }
		public int getSaleType () { return saleType; }
		public List<DetailsProduct> getDetails () { return details; }
	}
	
	/**
	 * Initialised empty, so getOrders().size() returns 0 instead of throwing a
	 * NullPointerException when no orders are supplied.
	 */
	private List<Orders> orders = new ArrayList<>();
	private String buyMan;
	private String commitMan;
	private String status1;
	private int status2;
	private int total_size;
	private double post_fee;
	private double total_price;
	private int expressCount;
	private int linkId;
	private boolean ziti_flag;
	
	public List<Orders> getOrders () { return orders; }
	public String getBuyMan () { return buyMan; }
	public String getCommitMan () { return commitMan; }
	public String getStatus1 () { return status1; }
	public int getStatus2 () { return status2; }
	public int getTotal_size () { return total_size; }
	public double getPost_fee () { return post_fee; }
	public double getTotal_price () { return total_price; }
	public int getExpressCount () { return expressCount; }
	public int getLinkId () { return linkId; }
	public boolean isZiti_flag () { return ziti_flag; }
}
