/*
 * A TextView that colours every match of its regular-expression keywords and, when a click
 * listener is set, makes each match a clickable span reporting the matched text. Keywords and
 * their colours are kept in parallel lists. Every setText and append passes through
 * buildSpannable, so spans are reapplied whenever the text changes. Whether spans are clickable is
 * decided when they are built, from the listener set at that moment. Image patterns, when present,
 * turn their matches into bitmap spans.
 */
package com.dalrivia.electronics.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiyStyleTextView extends AppCompatTextView {

	private boolean underlined = false;
	private DiyTextClick clickListener;

	public void setClickableKeyword(CharSequence text, String keyword, int color, DiyTextClick dtc) {
		// Order matters: the listener must be set before buildSpannable runs, because that is when
		// plain or clickable spans are chosen; a null dtc yields colour-only spans.
		clearKeywords().addKeyword(keyword, color).setClickListener(dtc).buildSpannable(text, true);
	}

	public void setKeyword(CharSequence text, String keyword, int color) {
		setClickableKeyword(text, keyword, color, null);
	}

	/**
	 * keywords[i] pairs with keywordColors[i] and imagePatterns[i] pairs with images[i];
	 * clearKeywords empties all four so the pairs stay aligned.
	 */
	private List<String> keywords = new ArrayList<>();
	private List<Integer> keywordColors = new ArrayList<>();
	private List<String> imagePatterns = new ArrayList<>();
	private List<Bitmap> images = new ArrayList<>();
	/**
	 * Scratch lists that buildSpannable clears and refills for each pattern before applying spans.
	 */
	private List<Integer> matchStarts = new ArrayList<>(); 
	private List<String> matchedTexts = new ArrayList<>(); 


	public DiyStyleTextView(Context context) {
		super(context);
	}

	public DiyStyleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DiyStyleTextView setUnderlined(boolean isUnderlined) {
		this.underlined = isUnderlined;
		return this;
	}


	public DiyStyleTextView clearKeywords() {
		this.keywords.clear();
		this.keywordColors.clear();
		this.imagePatterns.clear();
		this.images.clear();
		return this;
	}

	public DiyStyleTextView addKeyword(String keyword, int color) {
		// LinkMovementMethod is what routes taps to ClickableSpan.onClick; without it the
		// clickable spans would never fire.
		setMovementMethod(LinkMovementMethod.getInstance());
		this.keywords.add(keyword);
		this.keywordColors.add(color);
		return this;
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		// The false flag keeps buildSpannable from calling setText itself, so it only returns the
		// styled text for the superclass to store.
		super.setText(buildSpannable(text,false), type);
	}

	@Override
	public void append(CharSequence text, int start, int end) {
		super.append(buildSpannable(text, false), start, end);
	}
	
	

	public CharSequence buildSpannable(CharSequence text, boolean isSetText) {
		// Null or empty text is returned unchanged; with isSetText it is still passed to setText
		// so the view is cleared.
		if (TextUtils.isEmpty(text)) {
			if (isSetText) {
				super.setText(text); 
			}
			return text;
		}
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);
		// the lists are still null when the superclass constructor calls setText
		if (keywords != null) {
			for (int j = 0; j < keywords.size(); j++) {
				String pattern = this.keywords.get(j);
				// A null keyword is skipped, but j still advances, so the remaining colours stay
				// paired with their keywords.
				if (pattern == null) {
					continue;
				}
				int color = this.keywordColors.get(j);
				matchStarts.clear();
				matchedTexts.clear();
				// Each keyword is compiled as a regular expression, so characters such as "." or
				// "+" must be escaped to match literally; for example, "\\d+" in "Save 20 on 3"
				// matches at 5–7 and 11–12.
				Matcher matcher = Pattern.compile(pattern).matcher(text);
				while (matcher.find()) {
					matchedTexts.add(matcher.group());
					matchStarts.add(matcher.start());
				}
				for (int i = 0; i < matchStarts.size(); i++) {
					int start = matchStarts.get(i);
					String string = matchedTexts.get(i);
					CharacterStyle span = clickListener == null ? new TextViewCharacterStyle(color) : new TextViewClickSpan(string, color);
					// Offsets from the original text are valid in ssb because it holds the same
					// characters; EXCLUSIVE_EXCLUSIVE stops text inserted at a match's edges from
					// joining the span.
					ssb.setSpan(span, start, start + string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}

		if (imagePatterns != null) {
			for (int j = 0; j < imagePatterns.size(); j++) {
				String regex = imagePatterns.get(j);
				Bitmap bitmap = images.get(j);
				if (regex == null) {
					continue;
				}
				matchStarts.clear();
				matchedTexts.clear();
				Matcher matcher = Pattern.compile(regex).matcher(text);
				while (matcher.find()) {
					matchedTexts.add(matcher.group());
					matchStarts.add(matcher.start());
				}
				for (int i = 0; i < matchStarts.size(); i++) {
					int start = matchStarts.get(i);
					String string = matchedTexts.get(i);
					ImageSpan span = new ImageSpan(bitmap);
					ClickableSpan clickableSpan = clickListener == null ? null : new TextViewClickSpan(string);
					ssb.setSpan(span, start, start + string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					ssb.setSpan(clickableSpan, start, start + string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		
		if (isSetText) {
			super.setText(ssb); 
		}
		
		return ssb;
	}

	private class TextViewCharacterStyle extends CharacterStyle {
		private int color;

		TextViewCharacterStyle(int color) {
			super();
			this.color = color;
		}

		@Override
		public void updateDrawState(TextPaint tp) {
			// A colour of 0 is treated as "keep the current text colour" instead of drawing fully
			// transparent text.
			if (color != 0) {
				tp.setColor(color);
			}
			// underlined is read at draw time, so changing it affects spans already built once the
			// view redraws.
			tp.setUnderlineText(underlined);
		}
	}

	private class TextViewClickSpan extends ClickableSpan {
		private String text;
		private int color;

		/**
		 * Used for image matches; color stays 0, so the text colour is left unchanged.
		 */
		TextViewClickSpan(String string) {
			super();
			text = string;
		}

		TextViewClickSpan(String string, int color) {
			super();
			text = string;
			this.color = color;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			if (color != 0) {
				ds.setColor(color);
			}
			ds.setUnderlineText(underlined);
		}

		@Override
		public void onClick(View widget) {
			// The listener is read when the click happens, so it may differ from the one in place
			// when the span was built.
			if (clickListener != null) {
				clickListener.onTextClick(text);
			}
		}
	}

	public interface DiyTextClick {
		void onTextClick(String text);
	}

	public DiyStyleTextView setClickListener(DiyTextClick clickListener) {
		this.clickListener = clickListener;
		// Marks the view clickable even when the listener is null.
		setClickable(true);
		return this;
	}
}
