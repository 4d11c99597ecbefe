/*
 * Signs order text with an RSA private key. The Base64 PKCS#8 key is decoded, the UTF-8 bytes of
 * the content are signed with SHA256WithRSA or SHA1WithRSA, and the signature is returned as
 * unwrapped Base64.
 */
package lib.zdd.pay.ali;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignUtils {

    /**
     * sign the order info. 对订单信息进行签名
     */
    public static String sign(String content, String privateKey, boolean rsa2) {
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
                    Base64.decode(privateKey, Base64.NO_PADDING | Base64.NO_WRAP));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            Signature signature = Signature
                    .getInstance(algorithmName(rsa2));

            signature.initSign(priKey);
            signature.update(content.getBytes("UTF-8"));

            byte[] signed = signature.sign();

            return Base64.encodeToString(signed, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, such as a malformed key or an unsupported algorithm, is only printed, so
        // callers receive null instead of an exception and must check for it.
        return null;
    }

    /**
     * rsa2 true selects SHA-256 and false selects SHA-1.
     */
    private static String algorithmName(boolean rsa2){
        String algorithmName;
        if(rsa2){
            algorithmName = "SHA256WithRSA";
        }else{
            algorithmName = "SHA1WithRSA";
        }
        return algorithmName;
    }
}
