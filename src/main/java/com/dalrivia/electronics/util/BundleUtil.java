/*
 * Packs alternating key/value arguments into a Bundle, and reads typed values back from a Bundle
 * or an Intent, choosing the getter from the runtime type of the default value.
 */
package com.dalrivia.electronics.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class BundleUtil {

	/**
	 * 转换成bundle对象</br>
	 * 注意:传入的size必须是偶数，第一个参数是参数键，第二个参数是参数值
	 */
	public static Bundle toBundle(Object ... objs){
		Bundle bundle = new Bundle();
		// Fewer than two arguments give an empty bundle; an odd count of three or more throws
		// ArrayIndexOutOfBoundsException at the last key.
		if(objs.length<2){
			return bundle;
		}
		for(int i=0; i<objs.length; i+=2){
			String key = objs[i].toString();
			Object obj = objs[i+1];
			// Null values are skipped, so their keys stay absent.
			if(obj==null){
				continue;
			}
			if(obj instanceof Integer){
				bundle.putInt(key, (Integer)obj);
			}else if(obj instanceof Boolean){
				bundle.putBoolean(key, (Boolean)obj);
			}else if(obj instanceof Long){
				bundle.putLong(key, (Long)obj);
			}else if(obj instanceof Float){
				bundle.putFloat(key, (Float)obj);
			}else if(obj instanceof Double){
				bundle.putDouble(key, (Double)obj);
			}else if(obj instanceof Parcelable){
				bundle.putParcelable(key, (Parcelable) obj);
			}else if (obj instanceof Serializable) {
				// String and other Serializable types such as Short land here; only values that
				// are neither Parcelable nor Serializable reach the toString branch.
				bundle.putSerializable(key, (Serializable) obj);
			}
			else{
				bundle.putString(key, obj.toString());
			}
		}
		return bundle;
	}

	public static <T> T getBundleValue(Bundle bundle, String key, Object defaultValue){
		// A null default is returned at once, because its type is what selects the getter.
		if(bundle==null||defaultValue==null){
			return (T)defaultValue;
		}
		Object value = null;
		if(defaultValue instanceof String){
			value = bundle.getString(key);
		}else if(defaultValue instanceof Boolean){
			value = bundle.getBoolean(key, (Boolean) defaultValue);
		}else if(defaultValue instanceof Integer){
			value = bundle.getInt(key, (Integer) defaultValue);
		}else if(defaultValue instanceof Long){
			value = bundle.getLong(key, (Long)defaultValue);
		}else if(defaultValue instanceof Parcelable){
			value = bundle.getParcelable(key);
		}else if (defaultValue instanceof Serializable) {
			// Float and Double defaults also come here, since neither has its own branch.
			value = bundle.getSerializable(key);
		}
		// A missing key makes the object getters return null, so the default is used; the
		// unchecked cast means a type mismatch fails only where the caller uses T.
		return value==null?(T)defaultValue:(T)value;
	}

	/**
	 * Mirrors getBundleValue, reading the Intent's extras instead.
	 */
	public static <T> T getIntentValue(Intent intent, String key, Object defaultValue){
		if(intent==null ||defaultValue==null){
			return (T)defaultValue;
		}
		Object value = null;
		if(defaultValue instanceof String){
			value = intent.getStringExtra(key);
		}else if(defaultValue instanceof Boolean){
			value = intent.getBooleanExtra(key, (Boolean) defaultValue);
		}else if(defaultValue instanceof Integer){
			value = intent.getIntExtra(key, (Integer) defaultValue);
		}else if(defaultValue instanceof Long){
			value = intent.getLongExtra(key, (Long) defaultValue);
		}else if(defaultValue instanceof Parcelable){
			value = intent.getParcelableExtra(key);
		}else if( defaultValue instanceof Serializable){
			value = intent.getSerializableExtra(key);
		}
		return value==null?(T)defaultValue:(T)value;
	}
}
