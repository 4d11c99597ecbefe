/*
 * Offers two contact actions: opening the system dialer with a number filled in, and reading the
 * device's phone entries into a list of maps keyed "name" and "tel". readContacts walks the phone
 * data rows through a content resolver cursor and skips rows without a number. It then drops
 * repeats of the same name and number, and it closes the cursor in every case.
 */
package com.dalrivia.electronics.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PhoneUtil {

    /**
     * Throwing here also blocks creation through reflection; the class is used only through its
     * static methods.
     */
    private PhoneUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 跳转到拨号界面
     *
     * @param context
     * @param phoneNumber 电话号码
     */
    public static void dialNumber(Context context, String phoneNumber) {

        // Only hyphens are stripped; spaces and other characters pass through to the tel: URI. A
        // null number throws NullPointerException.
        phoneNumber = phoneNumber.replace("-", "");
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }

    /**
     * 读取全部联系人
     *
     * @return [ (name, tel) ... ]
     */
    public static List<Map<String, String>> readContacts(Context context) {
        List<Map<String, String>> result = new ArrayList<>();
        Cursor cursor = null;

        try {

            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            // Each row is one phone number, so a contact with two numbers yields two entries with
            // the same name.
            cursor = context.getContentResolver().query(uri, null, null, null, null);

            if (cursor == null) {
                return result;
            }


            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                String phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));


                Map<String, String> map = new HashMap<>();
                map.put("name", name);
                map.put("tel", phone);

                /* 跳过没有电话号码的记录 */
                if (TextUtils.isEmpty(phone)) {
                    continue;
                }

                result.add(map);
            }

            /* 去除重复*/
            Iterator iterator = result.iterator();
            // Maps each name to the numbers already kept for it. The first occurrence stays, and
            // later exact repeats are removed through the iterator. Numbers are compared as plain
            // strings, so "12-34" and "1234" both stay.
            Map<String, List<String>> telMap = new HashMap<>();
            while (iterator.hasNext()) {
                Map<String, String> contact = (Map<String, String>) iterator.next();
                String name = contact.get("name");
                String tel = contact.get("tel");
                List<String> nameTels = telMap.get(name);
                if (nameTels == null) {
                    nameTels = new ArrayList<>();
                    telMap.put(name, nameTels);
                }
                // 若 person 已记录 tel, 则去除该联系人
                if (nameTels.contains(tel)) {
                    iterator.remove();
                    continue;
                }
                nameTels.add(tel);

            }


        } catch (Exception e) {
            // Any failure, including a SecurityException when the contacts permission is missing,
            // is printed, and whatever was collected so far is returned.
            e.printStackTrace();

        } finally {

            if (cursor != null) {
                cursor.close();
            }

        }
        return result;

    }
}
