/*
 * Stand-in for Samsung's in-app billing service, which is not rebuilt here. Every purchase
 * answers unpaid unless a test's own call to setPaid says otherwise.
 */
package com.samsungapps.plasma;

public class Plasma
{
	private static boolean sPaid = false;

	/** For tests only. */
	public static void setPaid(boolean pPaid)
	{
		sPaid = pPaid;
	}

	/** Returns whether the item was paid for. */
	public static boolean purchaseItem(String pItemId)
	{
		return sPaid;
	}
}
