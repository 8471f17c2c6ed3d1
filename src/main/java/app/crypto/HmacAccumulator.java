/*
 * Collects bytes in a buffer and feeds them into one Mac, leaving the last few bytes out on each
 * flush. init must run before flush, since Mac.update throws IllegalStateException on an
 * uninitialised Mac.
 */
package app.crypto;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacAccumulator {
   public final Mac mac;
   public final String algorithm;
   public final ByteArrayOutputStream buffer;
   public final int macLength;

   public HmacAccumulator(String algorithm) {
      this.algorithm = algorithm;
      this.buffer = new ByteArrayOutputStream(4096);

      Mac instance;
      try {
         instance = Mac.getInstance(algorithm);
      } catch (NoSuchAlgorithmException e) {
         throw new RuntimeException(e);
      }

      this.mac = instance;
      this.macLength = this.mac.getMacLength();
   }

   // Feeds all buffered bytes except the last tailLength ones into the MAC in 16-byte chunks, then clears the buffer.
   public final void flush(int tailLength) {
      ByteArrayOutputStream stream = this.buffer;
      byte[] bytes = stream.toByteArray();
      // Withheld tail bytes never reach the MAC and are dropped by the reset below; for example,
      // 40 buffered bytes with tailLength 16 give end 24, fed as 16 bytes then 8. A tailLength
      // above the buffer size makes end negative and feeds nothing.
      int end = bytes.length - tailLength;

      int next;
      for(int offset = 0; offset < end; offset = next) {
         next = offset + 16;
         int count;
         if (next <= end) {
            count = 16;
         } else {
            count = end - offset;
         }

         this.mac.update(bytes, offset, count);
      }

      stream.reset();
   }

   public final void init(byte[] key) {
      try {
         this.mac.init(new SecretKeySpec(key, this.algorithm));
      } catch (InvalidKeyException e) {
         throw new RuntimeException(e);
      }
   }
}
