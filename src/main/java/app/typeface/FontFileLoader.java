package app.typeface;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class FontFileLoader {
	/** Loads a font file from content URI into a ByteBuffer.
 	 * Creates a mmap'ed ByteBuffer from a content URI.
 	 * Returns null when no descriptor is available or on I/O errors. */
	public static ByteBuffer mapUriToBuffer(Context context,
											 CancellationSignal cancellationSignal, Uri uri) {
		ContentResolver resolver = context.getContentResolver();
		// Both the descriptor and the stream are closed on return. A MappedByteBuffer stays valid
		// after its channel is closed.
		try (ParcelFileDescriptor pfd = ContentDescriptorOpener.openDescriptor(resolver,
				uri, "r", cancellationSignal)) {
			if (pfd == null) {
				return null;
			}
			try (FileInputStream inputStream =
						 new FileInputStream(pfd.getFileDescriptor())) {
				FileChannel fileChannel = inputStream.getChannel();
				// The whole file is mapped read-only from offset 0 for its full current size.
				long declaredLength = fileChannel.size();
				return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0,
						declaredLength);
			}
		} catch (IOException ex) {
			// A FileNotFoundException from opening the URI is an IOException, so it also ends here
			// as null.
			return null;
		}
	}

	public static class ContentDescriptorOpener {
		public static ParcelFileDescriptor openDescriptor(
				ContentResolver resolver,
				Uri uri,
				String mode,
				CancellationSignal cancellationSignal) throws FileNotFoundException {
			// Returns the resolver's descriptor unchanged, including null.
			return resolver.openFileDescriptor(uri, mode, cancellationSignal);
		}
	}
}
