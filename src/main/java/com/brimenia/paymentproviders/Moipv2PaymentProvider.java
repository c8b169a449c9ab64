/*
 * Builds PaymentInfo for the Moip v2 provider. Boleto payments succeed at once with only the
 * amount. Credit card payments first encrypt the card locally with the provider's public key. They
 * then fetch a hash public key from the app's API and finish through a chain of HashListener,
 * MoipHashListener and a lambda callback. Both payment kinds report as supported.
 */
package com.brimenia.paymentproviders;

import br.com.moip.encryption.entities.CreditCard;
import br.com.moip.encryption.exception.MoipEncryptionException;

import com.brimenia.AppDelegate;
import com.brimenia.HashPublicKey;
import com.brimenia.PaymentBoleto;
import com.brimenia.PaymentCreditCard;
import com.brimenia.PaymentInfo;
import com.brimenia.PaymentInfoListenerInterface;
import com.brimenia.PaymentInfoMoipv2;
import com.brimenia.PaymentProvider;
import com.brimenia.PaymentProviderInterface;
import com.brimenia.PaymentType;
import com.brimenia.hash.Hash;
import com.brimenia.listeners.HashListener;
import com.brimenia.receivers.HashReceiver;

import java.security.Security;

import org.spongycastle.jce.provider.BouncyCastleProvider;

public class Moipv2PaymentProvider extends PaymentProviderInterface {
  // Register SpongyCastle as the highest-priority security provider
  static {
    // Position 1 puts the provider ahead of every installed one. If a provider with the same name
    // is already present, insertProviderAt returns -1 and leaves the order unchanged.
    Security.insertProviderAt(new BouncyCastleProvider(), 1);
  }

  public void generatePaymentInfoFromBb(PaymentInfoListenerInterface paymentInfoListener, PaymentProvider paymentProvider, PaymentBoleto boleto) {
    // A boleto needs no provider-specific data, so the third PaymentInfo argument is null, and the
    // listener is called before this method returns.
    paymentInfoListener.success(new PaymentInfo(PaymentType.BB, boleto.getPayAmount(), null));
  }

  /**
   * Asynchronous: the listener's success fires only after the api hash call returns. If encryption
   * throws, the listener's failure gets the reason.
   */
  public void generatePaymentInfoFromCc(PaymentInfoListenerInterface paymentInfoListener, PaymentProvider paymentProvider, PaymentCreditCard creditCard) {
    try {
      CreditCard cc = new CreditCard();
      cc.setCvc(creditCard.getSecurityCode());
      cc.setNumber(creditCard.getNumber());
      // Month and year are passed as plain decimal strings; for example, month 3 becomes "3", with
      // no zero padding.
      cc.setExpirationMonth(Integer.toString(creditCard.getValidthruMonth()));
      cc.setExpirationYear(Integer.toString(creditCard.getValidthruYear()));
      cc.setPublicKey(paymentProvider.getPubKey());

      // A MoipEncryptionException from this call skips the API request entirely and becomes a
      // "payment"/"encryption" error for the listener.
      String ccHash = cc.encrypt();

      // The lambda captures ccHash and creditCard and runs only when the hash call reports
      // success, which may happen after this method has returned. Code inside it runs outside the
      // surrounding try.
      MoipHashReceiverCallback cb = hashPublicKey -> {
        Hash hash = new Hash();
        // The security code is RSA-encrypted with the fetched key (input first, then key), and that
        // key's id is stored next to the hash and signature.
        String signature = hash.encrypt(creditCard.getSecurityCode(), hashPublicKey.getPubkey());
        PaymentInfoMoipv2 paymentInfoProvider = new PaymentInfoMoipv2(ccHash, signature, hashPublicKey.getId());
        PaymentInfo paymentInfo = new PaymentInfo(PaymentType.CC, creditCard.getPayAmount(), paymentInfoProvider);
        paymentInfoListener.success(paymentInfo);
      };

      // The receiver is wrapped twice: HashListener takes the API result, and MoipHashListener
      // turns it into the callback.
      HashReceiver receiver = new MoipHashListener(cb);
      HashListener hashListener = new HashListener(receiver);
      AppDelegate.getApi().hash(hashListener);

    } catch (MoipEncryptionException e) {
      paymentInfoListener.failure(new com.brimenia.Error("payment", "encryption", e.getMessage()));
    }
  }

  public boolean supportCc() {
    return true;
  }

  public boolean supportBb() {
    return true;
  }

  /**
   * Inner adapter from HashReceiver to the callback interface; it implements only onHashSuccess.
   */
  private class MoipHashListener implements HashReceiver {
    MoipHashReceiverCallback receiver;

    public MoipHashListener(MoipHashReceiverCallback cb) {
      this.receiver = cb;
    }

    public void onHashSuccess(HashPublicKey hashPublicKey) {
      this.receiver.callback(hashPublicKey);
    }
  }

  /**
   * Single-method interface, so the credit card path can supply its completion step as a lambda.
   */
  public interface MoipHashReceiverCallback {
    void callback(HashPublicKey hashPublicKey);
  }
}
