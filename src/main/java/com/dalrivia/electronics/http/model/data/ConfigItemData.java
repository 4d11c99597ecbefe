package com.dalrivia.electronics.http.model.data;

import com.dalrivia.electronics.bean.BaseBean;

/**
 * One config entry of ConfigInfoData; nothing reads its content.
 */
public class ConfigItemData extends BaseBean {
}
