/*
 * Plain data holder for one exit-ad entry: the package id, the store link, and an icon URL and
 * install text for each of two languages.
 */
package solritro.encode.ads.exitads;

public class ListAdsExit {
	public 	String 				packId, url_icon_en, text_install_en, link_store, url_icon_vi, text_install_vi;
	public 	int 				all_vi_en;
}
