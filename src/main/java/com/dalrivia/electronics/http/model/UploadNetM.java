/*
 * Types the BaseNetM payload as an UploadData object, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.http.BaseNetM;
import com.dalrivia.electronics.http.model.data.UploadData;

public class UploadNetM extends BaseNetM<UploadData> {

}
