/*
 * Builds platform Typefaces from three kinds of font source: resource font-family entries, content
 * URIs from a font provider, and a single resource id. Each path turns its sources into Font
 * objects, collects them into one FontFamily and wraps it with Typeface.CustomFallbackBuilder. In
 * the two family paths, findBestFont and styleDistance pick the member closest to the requested
 * style flags, and that member's style becomes the typeface style. Sources that fail with
 * IOException are skipped; if none load, or anything else throws, the method returns null.
 */
package app.typeface;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

/**
 * TypefaceProvider subclass that uses android.graphics.fonts.Font.Builder /
 * FontFamily.Builder / Typeface.CustomFallbackBuilder to build Typefaces.
 */
public class BuilderTypefaceProvider extends TypefaceProvider {

	// -------------------------------------------------------------------------
	// Helpers
	// -------------------------------------------------------------------------

	public static int styleDistance(FontStyle requested, FontStyle available) {
		// Weight distance counts whole 100-unit steps, so a bold request (700) against a normal
		// font (400) scores 3, while a 450 font against 400 scores 0 by integer division.
		int weightDiff = Math.abs(requested.getWeight() - available.getWeight()) / 100;
		// A slant mismatch costs 2, so for a bold italic request an upright bold font (score 2)
		// beats an italic normal one (score 3).
		int slantDiff  = (requested.getSlant() == available.getSlant()) ? 0 : 2;
		return weightDiff + slantDiff;
	}

	/** Returns the FontFamily member whose FontStyle is closest to the requested style flags. */
	public final Font findBestFont(FontFamily family, int style) {
		// Style flags map to a bold or normal weight and an italic or upright slant. No other
		// weight is ever requested.
		FontStyle requested = new FontStyle(
				(style & Typeface.BOLD)        != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
				(style & Typeface.ITALIC)      != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT
		);
		// Starts from member 0, and the strict less-than below keeps the earliest member on a tie.
		Font best = family.getFont(0);
		int bestScore = styleDistance(requested, best.getStyle());
		for (int i = 1; i < family.getSize(); i++) {
			Font candidate = family.getFont(i);
			int score = styleDistance(requested, candidate.getStyle());
			if (score < bestScore) { bestScore = score; best = candidate; }
		}
		return best;
	}

	// -------------------------------------------------------------------------
	// FontQueryResult
	// -------------------------------------------------------------------------

	@Override
	public Typeface createFromFontInfo(Context appContext,
			FontResourcesParserCompat.FontFamilyFilesResourceEntry fontFamilyResult,
			Resources resources,
			int style) {

		try {
			FontResourcesParserCompat.FontFileResourceEntry[] entries = fontFamilyResult.getEntries();
			FontFamily.Builder familyBuilder = null;
			for (FontResourcesParserCompat.FontFileResourceEntry entry : entries) {
				// A font that fails with IOException is skipped; the first one to load seeds the
				// family builder, and later ones are added to it.
				try {
					Font font = new Font.Builder(resources, entry.getResourceId())
							.setWeight(entry.getWeight())
							.setSlant(entry.isItalic() ? FontStyle.FONT_SLANT_ITALIC
									                   : FontStyle.FONT_SLANT_UPRIGHT)
							.setTtcIndex(entry.getTtcIndex())
							.setFontVariationSettings(entry.getVariationSettings())
							.build();
					if (familyBuilder == null) familyBuilder = new FontFamily.Builder(font);
					else familyBuilder.addFont(font);
				} catch (IOException e) { /* skip */ }
			}
			// No entry loaded, so there is no family to build.
			if (familyBuilder == null) return null;
			FontFamily family = familyBuilder.build();
			// The typeface takes the chosen member's own weight and slant, not the raw flags; for
			// example, bold asked of a 400 and 600 family yields weight 600.
			return new Typeface.CustomFallbackBuilder(family)
					.setStyle(findBestFont(family, style).getStyle())
					.build();
		} catch (Exception e) { return null; }
	}

	// -------------------------------------------------------------------------
	// FontFetchResult
	// -------------------------------------------------------------------------

	@Override
	public Typeface createFromFontUris(Context appContext,
			CancellationSignal cancellationSignal,
			FontsContractCompat.FontInfo[] fileInfos,
			int style) {

		ContentResolver resolver = appContext.getContentResolver();
		try {
			FontFamily.Builder familyBuilder = null;
			for (FontsContractCompat.FontInfo fileInfo : fileInfos) {
				try (ParcelFileDescriptor fd =
						resolver.openFileDescriptor(fileInfo.getUri(), "r", cancellationSignal)) {
					// A null descriptor skips that file just as an I/O failure does.
					if (fd == null) continue;
					Font font = new Font.Builder(fd)
							.setWeight(fileInfo.getWeight())
							.setSlant(fileInfo.isItalic() ? FontStyle.FONT_SLANT_ITALIC
									                      : FontStyle.FONT_SLANT_UPRIGHT)
							.setTtcIndex(fileInfo.getTtcIndex())
							.build();
					if (familyBuilder == null) familyBuilder = new FontFamily.Builder(font);
					else familyBuilder.addFont(font);
				} catch (IOException e) { /* skip */ }
			}
			if (familyBuilder == null) return null;
			FontFamily family = familyBuilder.build();
			return new Typeface.CustomFallbackBuilder(family)
					.setStyle(findBestFont(family, style).getStyle())
					.build();
		} catch (Exception e) { return null; }
	}

	// -------------------------------------------------------------------------
	// Resource id / asset / file path
	// -------------------------------------------------------------------------

	@Override
	public Typeface createFromResourceId(Context appContext,
			Resources resources,
			int id,
			String path,
			int style) {

		try {
			// The font's style comes from the file itself, since no weight or slant is set, and
			// the style flags play no part here.
			Font font = new Font.Builder(resources, id).build();
			FontFamily family = new FontFamily.Builder(font).build();
			return new Typeface.CustomFallbackBuilder(family)
					.setStyle(font.getStyle())
					.build();
		} catch (Exception e) { return null; }
	}
}
