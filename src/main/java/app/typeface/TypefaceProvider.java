package app.typeface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import java.util.concurrent.ConcurrentHashMap;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

/**
 * Base class for creating Typeface results from queries or Fetch result.
 * <p>
 * Default implementations throw. Override methods per API level as
 * needed.</p>
 */
public class TypefaceProvider {

	/**
	 * Keys are Long. The map allows concurrent access without outside locking, and it rejects null
	 * keys and values.
	 */
	@SuppressLint("BanConcurrentHashMap")
	public ConcurrentHashMap<Long, FontResourcesParserCompat.FontFamilyFilesResourceEntry> typefaceCache
			= new ConcurrentHashMap<>();


	/** Creates a Typeface from a FontQueryResult family entry. */
	public Typeface createFromFontInfo(Context appContext,
			FontResourcesParserCompat.FontFamilyFilesResourceEntry fontFamilyResult,
			Resources resources, int style) {
		// throw null raises NullPointerException, so a subclass must override every method it
		// relies on.
		throw null;
	}

	/** Creates a Typeface from FontFetchResult file infos. */
	public Typeface createFromFontUris(Context appContext,
			CancellationSignal cancellationSignal,
			FontsContractCompat.FontInfo[] fontFileInfos, int style) {
		throw null;
	}

	/** Creates a Typeface from a font resource id. */
	public Typeface createFromResourceId(Context appContext, Resources resources, int id,
			String path, int style) {
		throw null;
	}

}
