package font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.model.MutablePair;

import com.airbnb.lottie.utils.Logger;

/**
 * Loads typefaces from the "fonts/" asset folder and caches them by family and by family and style.
 */
public class FontLoader {
  // Font Family -> Typeface
  private final Map<String, Typeface> familyCache = new HashMap<>();
  private final MutablePair<String> cacheKey = new MutablePair<>();
  // (Font Family, Style) -> Typeface
  private final Map<MutablePair<String>, Typeface> styleCache = new HashMap<>();
  private final AssetManager assets;

  private String extension = ".ttf";

  /**
   * Assets can only be reached through a View's context. For any other callback, assets stays null
   * and later font loads depend on it.
   */
  public FontLoader(Drawable.Callback callback, com.airbnb.lottie.FontAssetDelegate delegate) {
    if (callback instanceof View) {
      assets = ((View)callback).getContext().getAssets();
    } else {
      Logger.warning("LottieDrawable must be inside of a view for images to work.");
      assets = null;
    }
  }

  public void setCallback(com.airbnb.lottie.FontAssetDelegate delegate) {
  }

  private Typeface loadTypeface(String mfamily) {
    Typeface typeface = familyCache.get(mfamily);
    if (typeface != null) {
      return typeface;
    }

    // The family name maps straight to a file, e.g. "Roboto" → "fonts/Roboto.ttf". Each family is
    // loaded from assets at most once.
    String path = "fonts/" + mfamily + extension;
    typeface = Typeface.createFromAsset(assets, path);
    familyCache.put(mfamily, typeface);

    return typeface;
  }

  /**
   * Style matching is a case-sensitive substring test, so "Bold Italic" gives BOLD_ITALIC. Any
   * style naming neither word gives NORMAL.
   */
  private Typeface applyStyle(Typeface origin, String style) {
    boolean isItalic    = style.contains("Italic");
    boolean isBold      = style.contains("Bold");
    final int styleType;

    if (isItalic && isBold) {
      styleType = Typeface.BOLD_ITALIC;
    } else if (isItalic) {
      styleType = Typeface.ITALIC;
    } else if (isBold) {
      styleType = Typeface.BOLD;
    } else {
      styleType = Typeface.NORMAL;
    }

    // If the loaded face already has the requested style, it is reused instead of deriving a new
    // Typeface.
    if (origin.getStyle() == styleType) {
      return origin;
    }

    return Typeface.create(origin, styleType);
  }

  /**
   * Returns a Typeface for the specified family and style.
   * The family is loaded from assets on first use and the style ("Bold", "Italic") is applied to it.
   */
  public Typeface getTypeface(String family, String style) {
    cacheKey.set(family, style);
    Typeface typeface = styleCache.get(cacheKey);
    if (typeface != null) {
      return typeface;
    }

    Typeface typeface1 = loadTypeface(family);
    typeface = applyStyle(typeface1, style);
    styleCache.put(cacheKey, typeface);
    return typeface;
  }
}
