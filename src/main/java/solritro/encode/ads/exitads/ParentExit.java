/*
 * Plain data holder grouping an info string with an array of ListAdsExit entries.
 */
package solritro.encode.ads.exitads;

public class ParentExit {
    public 	String 				info;
    public 	ListAdsExit[] 		listAds;
}
