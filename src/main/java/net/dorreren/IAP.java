/*
 * Plain holder of one package's coins, its price text and productDetails.
 */
package net.dorreren;

/** A coin package of the store. */
public class IAP {
    public p1.j_2 productDetails;
    public int coin;
    public String price;
}
