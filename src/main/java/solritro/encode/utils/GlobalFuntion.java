/*
 * Static helpers for an Android app: device checks (tablet size, screen diagonal, SIM country),
 * intents that share, text, translate, mail, search or open links, and two dialogs that turn a
 * button press into one of those intents. The SIM-country checks yield a boolean, while share,
 * sendSms and searchDialogTranslate take a country code string and show Vietnamese labels only
 * when it equals "vn" ignoring case. sendSms strips Vietnamese accents from its message first,
 * using the two aligned strings below through getUnsignalString and getIndexOfSignalString. No
 * state is kept between calls apart from those two constant strings.
 */
package solritro.encode.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import solritro.encode.smartvoicecontrol.R;

import java.io.File;
import java.util.List;
import java.util.Random;

public class GlobalFuntion {

	/**
	 * Lowercase accented letters, each followed by one space, so every letter sits at an even
	 * index; the order must stay aligned with unSignalString.
	 */
	public static final String signalString = "á à ả ã ạ ă ắ ằ ẳ ẵ ặ â ấ ầ ẩ ẫ ậ đ é è ẻ ẽ ẹ ê ế ề ể ễ ệ í ì ỉ ĩ ị ó ò ỏ õ ọ ô ố ồ ổ ỗ ộ ơ ớ ờ ở ỡ ợ ú ù ủ ũ ụ ư ứ ừ ử ữ ự ý ỳ ỷ ỹ ỵ";
	/**
	 * Plain letter for each entry of signalString at the same index, e.g. index 2 is 'à' there and
	 * 'a' here; 'đ' maps to 'd'.
	 */
	public static final String unSignalString = "a a a a a a a a a a a a a a a a a d e e e e e e e e e e e i i i i i o o o o o o o o o o o o o o o o o u u u u u u u u u u u y y y y y";

	/**
	 * Kiểm tra thiết bị là Tablet hay Không
	 * 
	 * @param context
	 * @return true là Tablet , false là smart phone
	 */
	public static boolean isTablet(Context context) {
		// Masks out the size bits of screenLayout, so both the large and xlarge size classes count
		// as a tablet.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * tính toán size inch của màn hình điện thoại
	 * 
	 * @param act
	 */
	public static double getSizeInch(Activity act) {

		DisplayMetrics metrics = act.getResources().getDisplayMetrics();
		// The default density times the density scale gives dots per inch. At density 3.0 and
		// 1080x1920 pixels this is 480 dpi, so 2.25 by 4.0 inches and a diagonal of about 4.59.
		double density = DisplayMetrics.DENSITY_DEFAULT * metrics.density;
		// Squared width in inches; at 1080 pixels and 480 dpi this is 2.25 squared, 5.0625.
		double x = Math.pow(metrics.widthPixels / density, 2);
		double y = Math.pow(metrics.heightPixels / density, 2);
		// Pythagoras on the two sides gives the diagonal, the usual way screen size is quoted.
		double screenInches = Math.sqrt(x + y);
		Log.d("screensize", "size::" + screenInches);
		return screenInches;
	}

	public static int randomnumber() {
		Random rand = new Random();
		// nextInt(2) yields 0 or 1, so the result is 5 or 6.
		return rand.nextInt(2) + 5;
	}

	/**
	 * delete Temp file
	 * 
	 * @param file
	 */
	public static void deleteTempFile(File file) {
		try {
			// Children are removed depth-first, since a directory can only be deleted once it is
			// empty.
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				for (File kid : files) {
					deleteTempFile(kid);
				}
			}
			// Any exception is swallowed, so a file that cannot be removed is left in place
			// without notice.
			file.delete();
		} catch (Exception ex) {
		}
	}

	/**
	 * check country sim card in mobile phone
	 * 
	 * @param localActivity
	 */
	public static boolean isVietNam(Activity localActivity) {
		try {
			TelephonyManager manager = (TelephonyManager) localActivity
					.getSystemService(Context.TELEPHONY_SERVICE);
			String countryCode = manager.getSimCountryIso();
			// When no SIM country is reported, or the lookup throws below, this check answers
			// true, while checkNumberPhoneCountry answers false in the same cases.
			if (countryCode == null) {
				return true;
			} else {
				if (countryCode.equalsIgnoreCase("vn"))
					return true;
				else
					return false;
			}
		} catch (Exception e) {
			return true;
		}

	}

	/**
	 * check country sim card in mobile phone
	 * 
	 * @param localActivity
	 */
	public static boolean checkNumberPhoneCountry(Activity localActivity) {
		try {
			TelephonyManager manager = (TelephonyManager) localActivity
					.getSystemService(Context.TELEPHONY_SERVICE);
			String countryCode = manager.getSimCountryIso();
			// Same test as isVietNam except that a missing country code or an exception gives
			// false, so only a SIM that reports "vn" yields true.
			if (countryCode == null) {
				return false;
			} else {
				if (countryCode.equalsIgnoreCase("vn"))
					return true;
				else
					return false;
			}
		} catch (Exception e) {
			return false;
		}

	}

	public static void share(String message, Context context, String countryCode) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// Clears the share target from the task when it is reset, so returning to the app from the
		// launcher does not land in the other app.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		intent.putExtra(Intent.EXTRA_SUBJECT, "");
		intent.putExtra(Intent.EXTRA_TEXT, message);
		Log.d("share", countryCode);
		// Only the chooser title is localized; the shared text is sent as given.
		if (countryCode.equalsIgnoreCase("vn")) {
			context.startActivity(Intent.createChooser(intent,
					"Chọn ứng dụng bạn muốn chia sẻ?"));
		} else {
			context.startActivity(Intent.createChooser(intent,
					"Choose app you want to share?"));
		}
	}

	/**
	 * check package exists
	 * 
	 * @param context
	 * @param targetPackage
	 */
	public static boolean isPackageExists(Context context, String targetPackage) {
		List<ApplicationInfo> packages;
		PackageManager pm;
		pm = context.getPackageManager();
		// Flag 0 requests basic info only; the list is scanned linearly for an exact,
		// case-sensitive package name match.
		packages = pm.getInstalledApplications(0);
		for (ApplicationInfo packageInfo : packages) {
			if (packageInfo.packageName.equals(targetPackage))
				return true;
		}
		return false;
	}

	/**
	 * Transmit Google Translate APP
	 * 
	 * @param context
	 * @param message
	 */
	public static void translate(Context context, String message) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("plain/text");
		// An explicit component targets only that app; startActivity throws
		// ActivityNotFoundException when it is not installed.
		sendIntent.setClassName("com.google.android.apps.translate",
				"com.google.android.apps.translate.TranslateActivity");
		sendIntent.putExtra(Intent.EXTRA_TEXT, message);
		context.startActivity(sendIntent);
	}

	/**
	 * send Gmail
	 * 
	 * @param context
	 */
	public static void sendGmail(Context context) {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_VIEW);
		emailIntent.setType("plain/text");
		// The mailto data supplies the recipient, while the explicit class sends the intent
		// straight to the Gmail compose screen with the fixed subject.
		emailIntent.setData(Uri.parse("mailto:support@app.example"));
		emailIntent.setClassName("com.google.android.gm",
				"com.google.android.gm.ComposeActivityGmail");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"Smart Voice Control");
		context.startActivity(emailIntent);
	}

	/**
	 * send sms
	 * 
	 * @param message
	 * @param context
	 * @param countryCode
	 */
	public static void sendSms(String message, Context context,
			String countryCode) {
		// An sms URI with an empty recipient opens a compose screen where the user picks the
		// number.
		Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms",
				"", null));
		// The body is stripped of Vietnamese accents before it is handed to the messaging app.
		sendIntent.putExtra("sms_body", getUnsignalString(message));
		if (countryCode.equalsIgnoreCase("vn")) {
			context.startActivity(Intent.createChooser(sendIntent,
					"Chọn ứng dụng bạn muốn chia sẻ?"));
		} else {
			context.startActivity(Intent.createChooser(sendIntent,
					"Choose app you want to share?"));
		}
	}

	/**
	 * get unsignal String
	 * 
	 * @param newText
	 */
	private static String getUnsignalString(String newText) {
		String kt = "";
		System.out.println("KT: Old=" + newText);
		// Builds a new string one character at a time; characters not in the table, including
		// uppercase accented letters, pass through unchanged, e.g. "Hà Nội" becomes "Ha Noi".
		for (int i = 0; i < newText.length(); i++) {
			int index = getIndexOfSignalString(newText.charAt(i));
			if (index >= 0) {
				// The index comes from signalString and is valid here because both strings share
				// the same letter-space layout.
				kt += unSignalString.charAt(index);
			} else
				kt += newText.charAt(i);
		}
		System.out.println("KT: New=" + kt);
		return kt;
	}

	/**
	 * get index of signal String
	 * 
	 * @param c
	 */
	public static int getIndexOfSignalString(char c) {
		// Steps by 2 to skip the separating spaces, so a space in the input never matches and
		// returns -1.
		for (int i = 0; i < signalString.length(); i += 2) {
			if (signalString.charAt(i) == c)
				return i;
		}
		return -1;
	}

	/**
	 * search for link
	 * 
	 * @param correctPrefix
	 * @param searchText
	 * @param context
	 */
	public static void searchWith(String correctPrefix, String searchText,
			Context context) {
		// The prefix must end where the query value begins; searchText is encoded as that value.
		String newUri = correctPrefix + Uri.encode(searchText);
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(newUri));
		context.startActivity(i);
	}

	/**
	 * Open link website
	 * 
	 * @param linkURL
	 * @param context
	 */
	public static void visitWebSite(String linkURL, Context context) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(linkURL));
		context.startActivity(i);
	}

	/***
	 * find new text
	 * 
	 * @param oldText
	 */
	private static String getSearchText(String oldText) {
		String newText = "";
		newText += oldText;
		System.out.println("KT: oldText=" + oldText);
		// String is immutable, so replace returns a new string and newText keeps its spaces.
		newText.replace(' ', '+');
		System.out.println("KT: newText=" + newText);
		return newText;
	}

	/***
	 * dialog for search on google, yahoo, bing, map , chplay
	 * 
	 * @param context
	 * @param sText
	 * @param countryCode
	 */
	public static void searchDialogTranslate(Context context,
			final String sText, String countryCode) {
		// Created up front and declared final so each click listener below can cancel the same
		// dialog after it launches a search.
		final AlertDialog alert = new AlertDialog.Builder(context).create();
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View promptView = layoutInflater.inflate(R.layout.search_layout, null);
		alert.setView(promptView);
		final TextView titleText = promptView
				.findViewById(R.id.txtlabellanguage);
		TextView imageText = promptView.findViewById(R.id.txt_anh);
		TextView placeText = promptView
				.findViewById(R.id.txt_diadiem);
		TextView gameText = promptView
				.findViewById(R.id.txt_trochoi);
		// Only these labels are localized; the other button captions come from the layout as they
		// stand.
		if (countryCode.equalsIgnoreCase("vn")) {
			titleText.setText("   Chọn công cụ tìm kiếm");
			imageText.setText("Ảnh");
			gameText.setText("CH Play");
			placeText.setText("Địa điểm");
		} else {
			imageText.setText("Image");
			gameText.setText("Play Store");
			placeText.setText("Maps");
			titleText.setText("   Choose your search engine");
		}
		// setting on click for button of dialog
		View goo = promptView.findViewById(R.id.search_google);
		// Each engine button follows the same pattern: build the URL from its query prefix plus
		// the encoded text, open it, then close the dialog.
		goo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				searchWith("http://www.google.com/search?q=", sText, context);
				alert.cancel();
			}
		});
		View yaho = promptView.findViewById(R.id.search_yahoo);
		yaho.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				searchWith("http://search.yahoo.com/search?q=", sText, context);
				alert.cancel();
			}
		});
		View bing = promptView.findViewById(R.id.search_bing);
		bing.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				searchWith("http://www.bing.com/search?q=", sText, context);
				alert.cancel();
			}
		});
		View maps = promptView.findViewById(R.id.search_map);
		maps.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				searchWith("http://maps.google.com/maps?q=", sText, context);
				alert.cancel();
			}
		});
		View playstore = promptView.findViewById(R.id.search_chplay);
		playstore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				searchWith("http://play.google.com/store/search?q=", sText,
						context);
				alert.cancel();
			}
		});
		View video = promptView.findViewById(R.id.search_video);
		video.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				searchWith("http://www.youtube.com/results?search_query=",
						sText, context);
				alert.cancel();
			}
		});
		View image = promptView.findViewById(R.id.search_image);
		image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// This prefix ends in "q=" like the others, so searchWith can append the encoded
				// text directly after it.
				searchWith(
						"http://www.google.com/search?hl=vi&site=imghp&tbm=isch"
								+ "&source=hp&biw=1366&bih=598&q=", sText,
						context);

				alert.cancel();
			}
		});
		View wiki = promptView.findViewById(R.id.search_wiki);
		wiki.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				searchWith("http://wikipedia.org/w/index.php?search=", sText,
						context);
				alert.cancel();
			}
		});
		alert.show();
	}

	/**
	 * dialog request install an App
	 * 
	 * @param ac
	 * @param link
	 * @param appName
	 */
	public static void requestInstallApp(final Activity ac, final String link,
			final String appName) {
		final String title = ac.getResources().getString(
				R.string.lbl_require_install);
		// Uses the support library dialog, unlike searchDialogTranslate, which uses the platform
		// AlertDialog.
		android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(ac).setTitle(title);
		alert.setMessage(ac.getResources().getString(R.string.lbl_install) + " "
				+ appName);
		alert.setPositiveButton(
				ac.getResources().getString(R.string.lbl_btn_install),
				new DialogInterface.OnClickListener() {
					// Opens the given link, typically a store page, with ACTION_VIEW, then cancels
					// the dialog; setCancelable(true) below lets back or an outside touch dismiss
					// it without installing.
					public void onClick(DialogInterface dialog, int whichButton) {
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(link));
						ac.startActivity(i);
						dialog.cancel();
					}
				}).setCancelable(true).show();
	}


	public static int convertDpToPixel(float dp, Context context) {
		// Without a context the density is unknown, so the value is returned unchanged, as if at
		// 160 dpi.
		if (context == null)
			return (int) dp;
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Scales by densityDpi over 160 and truncates toward zero; at 480 dpi, 10 dp gives 10 × 3
		// = 30 pixels, and 0.5 dp gives 1.
		return (int) (dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
	}
}
