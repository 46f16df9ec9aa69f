/*
 * Builds SOAP request envelopes as plain strings for remote operations on policies, payments,
 * forms, policy locks and state configuration lookups. Most builders join a header constant, one
 * operation element with a child element per argument, and the footer that closes that header; the
 * rest write their own full envelope. The builders read no mutable state and send nothing, so the
 * caller transmits the returned text. String arguments that are written go through escapeXml
 * first, while int and boolean arguments are appended directly, since their decimal or true/false
 * text holds no markup characters. Several names are overloaded, and the overload chosen decides
 * which element shape and namespace style is sent.
 */
package com.caltelio.application.webservices;


import java.util.ArrayList;

/**
 * Apart from the shared instance reference, the class holds only string constants and builders.
 * All but one builder are static, so getService matters only for reaching the instance method
 * GetAllowedPaymentTimeframe(int).
 */
public class WebRequests {
  /**
   * Stays null until the first getService call, then holds the one instance returned from then on.
   */
  private static WebRequests _inst = null;

  /**
   * Constructor this is how we insure the class is a Singleton.
   */
  private WebRequests() {
  }

  /**
   * Get the web service
   *
   * @return Web Service instance
   */
  public static WebRequests getService() {
    // The constructor is private, so this check is the one place an instance is created; later
    // calls find the field set and skip it.
    if (_inst == null) {
      _inst = new WebRequests();
    }

    return _inst;
  }


  // -------------------------------------------------------------------------

  private static String HEADER_TALON =
      "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:driv=\"http://www.insurer.example/\">"
          + "<soapenv:Header/><soapenv:Body>";
  /**
   * Closes the Body and Envelope that HEADER_TALON opens. The leading space falls inside Body,
   * after the operation element, where XML allows whitespace.
   */
  private static String FOOTER_TALON = " </soapenv:Body></soapenv:Envelope>";

  /**
   * Header in the default-namespace style, which also declares the xsi and xsd prefixes. It opens
   * no Header element, and its soap-prefixed tags need FOOTER_OPAS_1, not the soapenv footers.
   */
  public static final String HEADER_OPAS_1 =
      "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>";
  public static final String FOOTER_OPAS_1 = "</soap:Body></soap:Envelope>";
  /**
   * Binds three prefixes: soapenv for the envelope, driv for operation elements, and opas for the
   * nested payment fields. It ends inside an open Body, so whatever is appended next becomes the
   * Body content.
   */
  private static String HEADER_OPAS =
      "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:driv=\"http://www.insurer.example/\" xmlns:opas=\"http://vendor.example/webservices/OpasWebService\">"
          + "<soapenv:Header/><soapenv:Body>";
  /**
   * Closes what HEADER_OPAS opens. The pair makes a well-formed envelope only if the text placed
   * between them is itself balanced.
   */
  private static String FOOTER_OPAS = "</soapenv:Body></soapenv:Envelope>";


  /**
   * Same text as HEADER_OPAS, paired with the footer declared just below.
   */
  private static String HEADER_OPAS_PAYMENT =
      "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:driv=\"http://www.insurer.example/\" xmlns:opas=\"http://vendor.example/webservices/OpasWebService\">"
          + "<soapenv:Header/><soapenv:Body>";
  private static String FOOTER_OPAS_PAYMENT = "</soapenv:Body></soapenv:Envelope>";

  /**
   * Replaces the five characters that XML treats as markup with their entities, so a value cannot
   * close an element or start a new one. For example, "A&B<1" becomes "A&amp;B&lt;1". A null value
   * comes back as null, and the string concatenation in the callers then writes the four letters
   * null as the element text.
   */
  private static String escapeXml(String value) {
    if (value == null) {
      return null;
    }
    // The capacity is the input length. Each escaped character turns into a four- to six-character
    // entity, so the builder grows as needed.
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&apos;"); break;
        // All other characters, including non-ASCII and control characters, are copied unchanged.
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Builds a prefixed-style ChangePIN request holding the policy number, the new PIN and the key.
   * For example, policy P1, PIN 12&3 and key 7 give PIN text 12&amp;3 and key text 7, each inside
   * its own driv element.
   */
  public static String changePinNew(
      String formattedPolicyNumber,
      String newPin,
      int key) {
    return HEADER_OPAS
        + "<driv:ChangePIN>"
        + "<driv:formattedPolicyNumber>" + escapeXml(formattedPolicyNumber) + "</driv:formattedPolicyNumber>"
        + "<driv:pin>" + escapeXml(newPin) + "</driv:pin>"
        + "<driv:key>" + key + "</driv:key>"
        + "</driv:ChangePIN>"
        + FOOTER_OPAS;
  }

  /**
   * Builds a GetActivePoliciesByDriver lookup from three strings, sent as dn, dob and state.
   * Nothing here formats or checks the date or the state code; they are only escaped.
   */
  public static String GetActivePoliciesByDriver(
      String driverLicenseNum,
      String dob,
      String state) {

    return HEADER_OPAS
        + "<driv:GetActivePoliciesByDriver>"
        + "<driv:dn>" + escapeXml(driverLicenseNum) + "</driv:dn>"
        + "<driv:dob>" + escapeXml(dob) + "</driv:dob>"
        + "<driv:state>" + escapeXml(state) + "</driv:state>"
        + "</driv:GetActivePoliciesByDriver>"
        + FOOTER_OPAS;

  }


  /**
   * Sends the policy number under the element name formattedPolicyNumber, together with the key.
   * Other builders here use formattedPolicyNum, so when copying one builder to make another, keep
   * the element name each operation uses.
   */
  public static String GetAgencyInfo_New(
      String formattedPolicyNum,
      int Key) {
    return HEADER_OPAS
        + "<driv:GetAgencyInfo>"
        + "<driv:formattedPolicyNumber>" + escapeXml(formattedPolicyNum) + "</driv:formattedPolicyNumber>"
        + "<driv:key>" + Key + "</driv:key>"
        + "</driv:GetAgencyInfo>"
        + FOOTER_OPAS;
  }

  //OPAS APIS
  public String GetAllowedPaymentTimeframe(int languageId) {
    // Unlike its three-argument static overload, this is an instance method, so callers reach it
    // through getService(). Here xmlns on the operation element puts the unprefixed languageId
    // child into that namespace, even though HEADER_OPAS also binds driv and opas.
    return HEADER_OPAS + "<GetAllowedPaymentTimeframe xmlns=\"http://vendor.example/webservices/OpasWebService\">"
        + "<languageId>" + languageId + "</languageId>"
        + "</GetAllowedPaymentTimeframe>"
        + FOOTER_OPAS;
  }

  /**
   * Same shape as GetAgencyInfo_New, policy number under formattedPolicyNumber and then the key,
   * for the GetCurrentIdCardFormDataId operation.
   */
  public static String GetCurrentIdCardFormDataIdNew(
      String formattedPolicyNum,
      int key) {
    return HEADER_OPAS
        + "<driv:GetCurrentIdCardFormDataId>"
        + "<driv:formattedPolicyNumber>" + escapeXml(formattedPolicyNum) + "</driv:formattedPolicyNumber>"
        + "<driv:key>" + key + "</driv:key>"
        + "</driv:GetCurrentIdCardFormDataId>"
        + FOOTER_OPAS;
  }


  /**
   * List overload: writes one formId element per entry, in list order, between the policy number
   * and the key. An empty list gives a request with no formId elements, and a null list throws
   * NullPointerException at size() before any text is built.
   */
  public static String getFlattenedPdfByteArrayNew(
      String formattedpolicyNum,
      int key,
      ArrayList<String> formids) {
    // Starts empty so that an empty list adds nothing between the policy number and the key.
    String forms = "";

    for (int i = 0; i < formids.size(); i++) {
      // Each id is escaped on its own. The ids A and B give two formId elements, A followed by B.
      forms += "<driv:formId>" + escapeXml(formids.get(i)) + "</driv:formId>";
    }

    return HEADER_OPAS
        + "<driv:GetFlattenedPdfByteArray>"
        + "<driv:formattedPolicyNumber>" + escapeXml(formattedpolicyNum) + "</driv:formattedPolicyNumber>"
        + forms
        + "<driv:key>" + key + "</driv:key>"
        + "</driv:GetFlattenedPdfByteArray>"
        + FOOTER_OPAS;
  }

  // GetPdfsByteArray request for all given form ids
  public static String getAllPDFs(
      String formattedpolicyNum,
      int key, int languageId,
      ArrayList<String> formids) {
    // Each id goes into an anyType element typed as xsd:string. The xsi and xsd prefixes it uses
    // are declared on the envelope below, so this fragment is valid only inside that envelope.
    String forms = "";

    for (int i = 0; i < formids.size(); i++) {
      forms += "<anyType xsi:type=\"xsd:string\">" + escapeXml(formids.get(i)) + "</anyType>";
    }

    // Builds its own envelope in the default-namespace style instead of using a header constant.
    // The space after the closing languageId tag is whitespace inside the operation element.
    return "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
        + "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" "
        + "xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
        + "<soap:Body>"
        + "<GetPdfsByteArray xmlns=\"http://www.insurer.example/\">"
        + "<formattedPolicyNumber>" + escapeXml(formattedpolicyNum) + "</formattedPolicyNumber>"
        + "<formIdList>" + forms + "</formIdList>"
        + "<key>" + key + "</key>"
        + "<languageId>" + languageId + "</languageId> "
        + "</GetPdfsByteArray>"
        + "</soap:Body>"
        + "</soap:Envelope>";
  }

  /**
   * Single-id overload, with formId placed before key in both its parameters and its output. It
   * produces the same body the list overload gives for a one-element list.
   */
  public static String getFlattenedPdfByteArrayNew(
      String formattedpolicyNum,
      String formId,
      int key) {

    return HEADER_OPAS
        + "<driv:GetFlattenedPdfByteArray>"
        + "<driv:formattedPolicyNumber>" + escapeXml(formattedpolicyNum) + "</driv:formattedPolicyNumber>"
        + "<driv:formId>" + escapeXml(formId) + "</driv:formId>"
        + "<driv:key>" + key + "</driv:key>"
        + "</driv:GetFlattenedPdfByteArray>"
        + FOOTER_OPAS;
  }

  /**
   * Takes no arguments, so the body is one empty GetLanguageIdEnglish element and each call
   * returns identical text.
   */
  public static String getLanguageIDEnglishNew() {

    return HEADER_OPAS
        + "<driv:GetLanguageIdEnglish/>"
        + FOOTER_OPAS;
  }

  /**
   * One-argument overload in the default-namespace style, with no key. The two-argument overload
   * further down sends the driv-prefixed form with a key.
   */
  public static String GetRenewablePolicyInfo(
      String formattedPolicyNum) {
    return HEADER_OPAS
        + "<GetRenewablePolicyInfo xmlns=\"http://vendor.example/webservices/OpasWebService\">"
        + "<formattedPolicyNum>" + escapeXml(formattedPolicyNum) + "</formattedPolicyNum>"
        + "</GetRenewablePolicyInfo>"
        + FOOTER_OPAS;
  }

  /**
   * Sends the policy number, language id and key in that order under the driv prefix. Int
   * arguments, zero and negative values included, are written as their decimal text.
   */
  public static String GetTermOptions(
      String formattedPolicyNum,
      int languageId,
      int key) {
    return HEADER_OPAS
        + "<driv:GetTermOptions>"
        + "<driv:formattedPolicyNum>" + escapeXml(formattedPolicyNum) + "</driv:formattedPolicyNum>"
        + "<driv:languageId>" + languageId + "</driv:languageId>"
        + "<driv:key>" + key + "</driv:key>"
        + "</driv:GetTermOptions>"
        + FOOTER_OPAS;
  }

  /**
   * The pn argument is sent as formattedPolicyNum. The transaction id, type and date are escaped
   * and sent as given, with no parsing, so the caller must supply them in the form the service
   * expects.
   */
  public static String getTransactionDetailsNew(
      String pn,
      String transId,
      String transType,
      String transDate,
      int languageId,
      int key) {

    return HEADER_OPAS
        + "<driv:GetTransactionDetails>"
        + "<driv:formattedPolicyNum>" + escapeXml(pn) + "</driv:formattedPolicyNum>"
        + "<driv:transId>" + escapeXml(transId) + "</driv:transId>"
        + "<driv:transType>" + escapeXml(transType) + "</driv:transType>"
        + "<driv:transDate>" + escapeXml(transDate) + "</driv:transDate>"
        + "<driv:languageId>" + languageId + "</driv:languageId>"
        + "<driv:key>" + key + "</driv:key>"
        + "</driv:GetTransactionDetails>"
        + FOOTER_OPAS;

  }

  /**
   * Same element order as GetTermOptions (policy number, language id, key), for the
   * GetTransactionHistory operation.
   */
  public static String GetTransactionHistoryNew(
      String formattedPolicyNum,
      int languageId,
      int Key) {
    return HEADER_OPAS
        + "<driv:GetTransactionHistory>"
        + "<driv:formattedPolicyNum>" + escapeXml(formattedPolicyNum) + "</driv:formattedPolicyNum>"
        + "<driv:languageId>" + languageId + "</driv:languageId>"
        + "<driv:key>" + Key + "</driv:key>"
        + "</driv:GetTransactionHistory>"
        + FOOTER_OPAS;
  }

  /**
   * No-argument overload whose body is one empty element in the default-namespace style. The
   * two-argument overload sends a policy number and key in prefixed form instead.
   */
  public static String IsPaymentAllowedAtThisTime() {
    return HEADER_OPAS
        + "<IsPaymentAllowedAtThisTime xmlns=\"http://vendor.example/webservices/OpasWebService\"/>"
        + FOOTER_OPAS;
  }

  /**
   * Parameters and elements share one order: language id first, then routing number. The routing
   * number is only escaped, not validated here. The four-argument overload adds a policy number
   * and a key.
   */
  public static String IsValidRoutingNumber(
      int languageId,
      String routingNumber) {
    return HEADER_OPAS
        + "<IsValidRoutingNumber xmlns=\"http://vendor.example/webservices/OpasWebService\">"
        + "<languageId>" + languageId + "</languageId>"
        + "<routingNumber>" + escapeXml(routingNumber) + "</routingNumber>"
        + "</IsValidRoutingNumber>"
        + FOOTER_OPAS;
  }

  /**
   * Two-argument, default-namespace overload with no key. The three-argument overload sends the
   * driv-prefixed form with a key.
   */
  public static String LockPolicy(
      String formattedPolicyNum,
      int languageId) {
    return HEADER_OPAS
        + "<LockPolicy xmlns=\"http://vendor.example/webservices/OpasWebService\">"
        + "<formattedPolicyNum>" + escapeXml(formattedPolicyNum) + "</formattedPolicyNum>"
        + "<languageId>" + languageId + "</languageId>"
        + "</LockPolicy>"
        + FOOTER_OPAS;
  }

  /**
   * Prefixed-style request holding only the policy number and the key.
   */
  public static String RemoveRecurringAccount(
      String formattedPolicyNum,
      int key) {
    return HEADER_OPAS
        + "<driv:RemoveRecurringAccount>"
        + "<driv:formattedPolicyNum>" + escapeXml(formattedPolicyNum) + "</driv:formattedPolicyNum>"
        + "<driv:key>" + key + "</driv:key>"
        + "</driv:RemoveRecurringAccount>"
        + FOOTER_OPAS;
  }

  /**
   * The new email address is escaped but not checked for format before it is placed between the
   * policy number and the language id.
   */
  public static String updateEmailAddressNew(String formattedPolicyNum, String newEmailAddress, int languageId, int Key) {
    return HEADER_OPAS
        + "<driv:UpdateEmailAddress>"
        + "<driv:formattedPolicyNum>" + escapeXml(formattedPolicyNum) + "</driv:formattedPolicyNum>"
        + "<driv:newEmailAddress>" + escapeXml(newEmailAddress) + "</driv:newEmailAddress>"
        + "<driv:languageId>" + languageId + "</driv:languageId>"
        + "<driv:key>" + Key + "</driv:key>"
        + "</driv:UpdateEmailAddress>"
        + FOOTER_OPAS;

  }

  /**
   * Default-namespace overload that sends the policy number and lock id without a key. The
   * three-argument overload adds the key in prefixed form.
   */
  public static String VerifyPolicyLock(
      String formattedPolicyNum,
      int lockId) {
    return HEADER_OPAS
        + "<VerifyPolicyLock xmlns=\"http://vendor.example/webservices/OpasWebService\">"
        + "<formattedPolicyNum>" + escapeXml(formattedPolicyNum) + "</formattedPolicyNum>"
        + "<lockId>" + lockId + "</lockId>"
        + "</VerifyPolicyLock>"
        + FOOTER_OPAS;
  }

  /**
   * Uses the TALON header pair rather than the OPAS pair. HEADER_TALON binds only soapenv and
   * driv, so driv-prefixed elements resolve here but opas-prefixed ones would not.
   */
  public static String GetConfigs(
      String stateCode,
      String name) {
    return HEADER_TALON
        + "<driv:GetConfigs>"
        + "<driv:stateCode>" + escapeXml(stateCode) + "</driv:stateCode>"
        + "<driv:name>" + escapeXml(name) + "</driv:name>"
        + "</driv:GetConfigs>"
        + FOOTER_TALON;
  }

  /**
   * Inside the TALON envelope, the operation element declares its own default namespace, different
   * from the one bound to driv. Its unprefixed children stateCode and prefix therefore belong to
   * that namespace.
   */
  public static String GetStatePrefixes(
      String stateCode,
      String prefix) {
    return HEADER_TALON
        + "<GetStatePrefixes xmlns=\"http://www.insurer-local.example/\">"
        + "<stateCode>" + escapeXml(stateCode) + "</stateCode>"
        + "<prefix>" + escapeXml(prefix) + "</prefix>"
        + "</GetStatePrefixes>"
        + FOOTER_TALON;
  }

  /**
   * Single-field TALON request: just the escaped state code under the driv prefix.
   */
  public static String GetStates(String stateCode) {
    return HEADER_TALON
        + "<driv:GetStates>"
        + "<driv:stateCode>" + escapeXml(stateCode) + "</driv:stateCode>"
        + "</driv:GetStates>"
        + FOOTER_TALON;
  }

  /**
   * Carries the policy number, the PIN and the language id, with no key element, in prefixed
   * style.
   */
  public static String GetValidAndPolicyStatusSecure(String formattedPolicyNum, String pin, int languageId) {

    return HEADER_OPAS
        + "<driv:GetValidAndPolicyStatus>"
        + "<driv:formattedPolicyNum>" + escapeXml(formattedPolicyNum) + "</driv:formattedPolicyNum>"
        + "<driv:pin>" + escapeXml(pin) + "</driv:pin>"
        + "<driv:languageId>" + languageId + "</driv:languageId>"
        + "</driv:GetValidAndPolicyStatus>"
        + FOOTER_OPAS;


  }

  /**
   * Sends the policy number under formattedPolicyNumber along with the key.
   */
  public static String InsertAcceptedTermsOfUse(
      String formattedPolicyNum,
      int key) {
    return HEADER_OPAS
        + "<driv:InsertAcceptedTermsOfUse>"
        + "<driv:formattedPolicyNumber>" + escapeXml(formattedPolicyNum) + "</driv:formattedPolicyNumber>"
        + "<driv:key>" + key + "</driv:key>"
        + "</driv:InsertAcceptedTermsOfUse>"
        + FOOTER_OPAS;
  }


  /**
   * Uses formattedPolicyNum, while GetCanceledPolicyInfo below uses formattedPolicyNumber for the
   * same kind of value.
   */
  public static String GetPolicyAndInstallmentInfo(String formattedPolicyNum, int languageId, int Key) {
    return HEADER_OPAS
        + "<driv:GetPolicyAndInstallmentInfo>"
        + "<driv:formattedPolicyNum>" + escapeXml(formattedPolicyNum) + "</driv:formattedPolicyNum>"
        + "<driv:languageId>" + languageId + "</driv:languageId>"
        + "<driv:key>" + Key + "</driv:key>"
        + "</driv:GetPolicyAndInstallmentInfo>"

        + FOOTER_OPAS;
  }


  /**
   * Policy number, language id and key, with the policy number under the longer element name
   * formattedPolicyNumber.
   */
  public static String GetCanceledPolicyInfo(String formattedPolicyNum, int languageId, int Key) {
    return HEADER_OPAS
        + "<driv:GetCanceledPolicyInfo>"
        + "<driv:formattedPolicyNumber>" + escapeXml(formattedPolicyNum) + "</driv:formattedPolicyNumber>"
        + "<driv:languageId>" + languageId + "</driv:languageId>"
        + "<driv:key>" + Key + "</driv:key>"
        + "</driv:GetCanceledPolicyInfo>"
        + FOOTER_OPAS;

  }

  /**
   * Two-argument overload in prefixed style, with the policy number under formattedPolicyNumber
   * followed by the key.
   */
  public static String IsPaymentAllowedAtThisTime(
      String formattedPolicyNum,
      int key) {
    return HEADER_OPAS


        + "<driv:IsPaymentAllowedAtThisTime>"
        + "<driv:formattedPolicyNumber>" + escapeXml(formattedPolicyNum) + "</driv:formattedPolicyNumber>"
        + "<driv:key>" + key + "</driv:key>"
        + "</driv:IsPaymentAllowedAtThisTime>"

        + FOOTER_OPAS;

  }

  /**
   * Static three-argument overload, in prefixed style with a policy number and key, unlike the
   * instance method that sends only the language id.
   */
  public static String GetAllowedPaymentTimeframe(String formattedPolicyNum, int languageId, int key) {
    return HEADER_OPAS


        + "<driv:GetAllowedPaymentTimeframe>"
        + "<driv:formattedPolicyNumber>" + escapeXml(formattedPolicyNum) + "</driv:formattedPolicyNumber>"
        + "<driv:languageId>" + languageId + "</driv:languageId>"
        + "<driv:key>" + key + "</driv:key>"
        + "</driv:GetAllowedPaymentTimeframe>"

        + FOOTER_OPAS;
  }

  /**
   * Three-argument overload that adds the key. The space before the operation tag is whitespace
   * inside Body and does not change the request.
   */
  public static String LockPolicy(String formattedPolicyNum, int languageId, int key) {
    return HEADER_OPAS

        + " <driv:LockPolicy>"
        + "<driv:formattedPolicyNum>" + escapeXml(formattedPolicyNum) + "</driv:formattedPolicyNum>"
        + "<driv:languageId>" + languageId + "</driv:languageId>"
        + "<driv:key>" + key + "</driv:key>"
        + "</driv:LockPolicy>"

        + FOOTER_OPAS;
  }


  /**
   * Sends the lock id as an int, between the policy number and the key.
   */
  public static String UnlockPolicy(String formattedPolicyNum, int lockId, int key) {
    return HEADER_OPAS

        + "<driv:UnlockPolicy>"
        + "<driv:formattedPolicyNum>" + escapeXml(formattedPolicyNum) + "</driv:formattedPolicyNum>"
        + "<driv:lockId>" + lockId + "</driv:lockId>"
        + "<driv:key>" + key + "</driv:key>"
        + "</driv:UnlockPolicy>"

        + FOOTER_OPAS;
  }

  /**
   * Prefixed-style overload; the same fields as UnlockPolicy, sent under the VerifyPolicyLock
   * operation.
   */
  public static String VerifyPolicyLock(String formattedPolicyNum, int lockId, int key) {
    return HEADER_OPAS

        + "<driv:VerifyPolicyLock>"
        + "<driv:formattedPolicyNum>" + escapeXml(formattedPolicyNum) + "</driv:formattedPolicyNum>"
        + "<driv:lockId>" + lockId + "</driv:lockId>"
        + "<driv:key>" + key + "</driv:key>"
        + "</driv:VerifyPolicyLock>"

        + FOOTER_OPAS;
  }

  /**
   * The parameter order (policy number, language id, routing number, key) matches the element
   * order written below.
   */
  public static String IsValidRoutingNumber(
      String formattedPolicyNum,
      int languageId,
      String routingNumber,
      int key) {
    return HEADER_OPAS
        + "<driv:IsValidRoutingNumber>"
        + "<driv:formattedPolicyNum>" + escapeXml(formattedPolicyNum) + "</driv:formattedPolicyNum>"
        + "<driv:languageId>" + languageId + "</driv:languageId>"
        + "<driv:routingNumber>" + escapeXml(routingNumber) + "</driv:routingNumber>"
        + "<driv:key>" + key + "</driv:key>"
        + "</driv:IsValidRoutingNumber>"
        + FOOTER_OPAS;
  }

  /**
   * Two-argument overload in prefixed style. The spaces before several tags are whitespace between
   * elements and do not change the field values.
   */
  public static String GetRenewablePolicyInfo(
      String formattedPolicyNum, int key) {
    return HEADER_OPAS

        + " <driv:GetRenewablePolicyInfo>"
        + " <driv:formattedPolicyNum>" + escapeXml(formattedPolicyNum) + "</driv:formattedPolicyNum>" + " <driv:key>"
        + key + "</driv:key>"
        + " </driv:GetRenewablePolicyInfo>"
        + FOOTER_OPAS;
  }

  /**
   * Builds a prefixed-style ProcessPaymentWithTransactionDetails request. The policy number is
   * written twice, once under driv and once inside payment under opas, before the renewal flags,
   * then an Info block of payer, billing, card and bank fields, then the language id, lock id and
   * key. Here the language id and lock id are strings and so are escaped, unlike the int forms in
   * other builders. String fields reach the body exactly as given after escaping; amounts and
   * dates are not parsed.
   */
  public static String ProcessPaymentForLockedPolicy(
      String EFT,
      String CC,
      String DBT,
      String FormattedPolicyNum,
      String EffectiveDate,
      boolean Reinstate,
      boolean Renew,
      String NewTermOption,
      String PayType,
      boolean UseRecurring,
      boolean SetupRecurring,
      String PolicyNumber,
      String Amount,
      String FeeAmount,
      String ScheduledDate,
      String FirstName,
      String MiddleInitial,
      String LastName,
      String BillingAddress,
      String BillingCity,
      String BillingState,
      String BillingZip,
      String OpasFirstName,
      String OpasMiddleInitial,
      String OpasLastName,
      String CardNumber,
      String CardExpDate,
      String CardCvv,
      String BankRoutingNum,
      String BankAccountNum,
      String BankAccountType,
      String CheckType,
      String languageId,
      String lockId,
      int key
  ) {
    // Each flag is written as true or false. String concatenation of the boolean itself gives the
    // same words, as the UseRecurring line shows.
    String renewed = "false";
    if (Renew) {
      renewed = "true";
    }

    String reinstatable = "false";
    if (Reinstate) {
      reinstatable = "true";
    }

    String setRecurring = "false";
    if (SetupRecurring) {
      setRecurring = "true";
    }


    // The opas-prefixed elements depend on HEADER_OPAS binding opas. The payment and Info blocks
    // must stay balanced for FOOTER_OPAS to close a well-formed envelope.
    return HEADER_OPAS

        + "<driv:ProcessPaymentWithTransactionDetails>"
        + "<driv:formattedPolicyNum>" + escapeXml(FormattedPolicyNum) + "</driv:formattedPolicyNum>"
        + "<driv:payment>"

        + "<opas:FormattedPolicyNum>" + escapeXml(FormattedPolicyNum) + "</opas:FormattedPolicyNum>"
        + "<opas:EffectiveDate>" + escapeXml(EffectiveDate) + "</opas:EffectiveDate>"
        + "<opas:Reinstate>" + reinstatable + "</opas:Reinstate>"
        + "<opas:Renew>" + renewed + "</opas:Renew>"
        + "<opas:NewTermOption>" + escapeXml(NewTermOption) + "</opas:NewTermOption>"
        + "<opas:Info>"
        + "<opas:PayType>" + escapeXml(PayType) + "</opas:PayType>"
        + "<opas:UseRecurring>" + UseRecurring + "</opas:UseRecurring>"
        + "<opas:SetupRecurring>" + setRecurring + "</opas:SetupRecurring>"
        + "<opas:PolicyNumber>" + escapeXml(PolicyNumber) + "</opas:PolicyNumber>"
        + "<opas:Amount>" + escapeXml(Amount) + "</opas:Amount>"
        + "<opas:FeeAmount>" + escapeXml(FeeAmount) + "</opas:FeeAmount>"
        + "<opas:ScheduledDate>" + escapeXml(ScheduledDate) + "</opas:ScheduledDate>"
        + "<opas:FirstName>" + escapeXml(FirstName) + "</opas:FirstName>"
        + "<opas:MiddleInitial>" + escapeXml(MiddleInitial) + "</opas:MiddleInitial>"
        + "<opas:LastName>" + escapeXml(LastName) + "</opas:LastName>"
        + "<opas:BillingAddress>" + escapeXml(BillingAddress) + "</opas:BillingAddress>"
        + "<opas:BillingCity>" + escapeXml(BillingCity) + "</opas:BillingCity>"
        + "<opas:BillingState>" + escapeXml(BillingState) + "</opas:BillingState>"
        + "<opas:BillingZip>" + escapeXml(BillingZip) + "</opas:BillingZip>"
        + "<opas:OpasFirstName>" + escapeXml(OpasFirstName) + "</opas:OpasFirstName>"
        + "<opas:OpasMiddleInitial>" + escapeXml(OpasMiddleInitial) + "</opas:OpasMiddleInitial>"
        + "<opas:OpasLastName>" + escapeXml(OpasLastName) + "</opas:OpasLastName>"
        + "<opas:CardNumber>" + escapeXml(CardNumber) + "</opas:CardNumber>"
        + "<opas:CardExpDate>" + escapeXml(CardExpDate) + "</opas:CardExpDate>"
        + "<opas:CardCvv>" + escapeXml(CardCvv) + "</opas:CardCvv>"
        + "<opas:BankRoutingNum>" + escapeXml(BankRoutingNum) + "</opas:BankRoutingNum>"
        + "<opas:BankAccountNum>" + escapeXml(BankAccountNum) + "</opas:BankAccountNum>"
        + "<opas:BankAccountType>" + escapeXml(BankAccountType) + "</opas:BankAccountType>"
        + "<opas:CheckType>" + escapeXml(CheckType) + "</opas:CheckType>"

        + "</opas:Info>"
        + "</driv:payment>"
        + "<driv:languageId>" + escapeXml(languageId) + "</driv:languageId>"
        + "<driv:lockId>" + escapeXml(lockId) + "</driv:lockId>"
        + "<driv:key>" + key + "</driv:key>"
        + "</driv:ProcessPaymentWithTransactionDetails>"
        + FOOTER_OPAS;
  }

  /**
   * Same parameters and element order as ProcessPaymentForLockedPolicy, but in the
   * default-namespace style with its own envelope and an XML declaration. The operation's xmlns
   * covers formattedPolicyNum, payment, languageId, lockId and key. Each direct child of payment
   * declares the other namespace again, and the unprefixed children of Info inherit it from Info.
   * Reinstate and Renew are appended as booleans directly.
   */
  public static String ProcessPaymentForLockedPolicy2(
      String EFT,
      String CC,
      String DBT,
      String FormattedPolicyNum,
      String EffectiveDate,
      boolean Reinstate,
      boolean Renew,
      String NewTermOption,
      String PayType,
      boolean UseRecurring,
      boolean SetupRecurring,
      String PolicyNumber,
      String Amount,
      String FeeAmount,
      String ScheduledDate,
      String FirstName,
      String MiddleInitial,
      String LastName,
      String BillingAddress,
      String BillingCity,
      String BillingState,
      String BillingZip,
      String OpasFirstName,
      String OpasMiddleInitial,
      String OpasLastName,
      String CardNumber,
      String CardExpDate,
      String CardCvv,
      String BankRoutingNum,
      String BankAccountNum,
      String BankAccountType,
      String CheckType,
      String languageId,
      String lockId,
      int key
  ) {
    // Only SetupRecurring is turned into a string first. Concatenating the boolean would write the
    // same true or false text.
    String setRecurring = "false";
    if (SetupRecurring) {
      setRecurring = "true";
    }


    // An XML declaration is allowed only at the very start of a document, so callers must not put
    // any text in front of this result.
    return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
        + "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
        + "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" "
        + "xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
        + "<soap:Body>"
        + "<ProcessPaymentWithTransactionDetails xmlns=\"http://www.insurer.example/\">"
        + "<formattedPolicyNum>" + escapeXml(FormattedPolicyNum) + "</formattedPolicyNum>"
        + "<payment>"
        + "<FormattedPolicyNum xmlns=\"http://vendor.example/webservices/OpasWebService\">" + escapeXml(FormattedPolicyNum) + "</FormattedPolicyNum>"
        + "<EffectiveDate xmlns=\"http://vendor.example/webservices/OpasWebService\">" + escapeXml(EffectiveDate) + "</EffectiveDate>"
        + "<Reinstate xmlns=\"http://vendor.example/webservices/OpasWebService\">" + Reinstate + "</Reinstate>"
        + "<Renew xmlns=\"http://vendor.example/webservices/OpasWebService\">" + Renew + "</Renew>"
        + "<NewTermOption xmlns=\"http://vendor.example/webservices/OpasWebService\">" + escapeXml(NewTermOption) + "</NewTermOption>"
        + "<Info xmlns=\"http://vendor.example/webservices/OpasWebService\">"
        + "<PayType>" + escapeXml(PayType) + "</PayType>"
        + "<UseRecurring>" + UseRecurring + "</UseRecurring>"
        + "<SetupRecurring>" + setRecurring + "</SetupRecurring>"
        + "<PolicyNumber>" + escapeXml(PolicyNumber) + "</PolicyNumber>"
        + "<Amount>" + escapeXml(Amount) + "</Amount>"
        + "<FeeAmount>" + escapeXml(FeeAmount) + "</FeeAmount>"
        + "<ScheduledDate>" + escapeXml(ScheduledDate) + "</ScheduledDate>"
        + "<FirstName>" + escapeXml(FirstName) + "</FirstName>"
        + "<MiddleInitial>" + escapeXml(MiddleInitial) + "</MiddleInitial>"
        + "<LastName>" + escapeXml(LastName) + "</LastName>"
        + "<BillingAddress>" + escapeXml(BillingAddress) + "</BillingAddress>"

        + "<BillingCity>" + escapeXml(BillingCity) + "</BillingCity>"
        + "<BillingState>" + escapeXml(BillingState) + "</BillingState>"
        + "<BillingZip>" + escapeXml(BillingZip) + "</BillingZip>"
        + "<OpasFirstName>" + escapeXml(OpasFirstName) + "</OpasFirstName>"
        + "<OpasMiddleInitial>" + escapeXml(OpasMiddleInitial) + "</OpasMiddleInitial>"
        + "<OpasLastName>" + escapeXml(OpasLastName) + "</OpasLastName>"
        + "<CardNumber>" + escapeXml(CardNumber) + "</CardNumber>"
        + "<CardExpDate>" + escapeXml(CardExpDate) + "</CardExpDate>"
        + "<CardCvv>" + escapeXml(CardCvv) + "</CardCvv>"
        + "<BankRoutingNum>" + escapeXml(BankRoutingNum) + "</BankRoutingNum>"
        + "<BankAccountNum>" + escapeXml(BankAccountNum) + "</BankAccountNum>"
        + "<BankAccountType>" + escapeXml(BankAccountType) + "</BankAccountType>"
        + "<CheckType>" + escapeXml(CheckType) + "</CheckType>"

        + "</Info>"
        + "</payment>"
        + "<languageId>" + escapeXml(languageId) + "</languageId>"
        + "<lockId>" + escapeXml(lockId) + "</lockId>"
        + "<key>" + key + "</key>"
        + "</ProcessPaymentWithTransactionDetails>"
        + "</soap:Body>"
        + "</soap:Envelope>";
  }

  /**
   * Writes one driv-prefixed anyType element inside formList for each list entry, in iteration
   * order. An empty list gives an empty formList, and export is written as true or false.
   */
  public static String SetFormsToExport(
      String formattedPolicyNum,
      ArrayList<String> type,
      int key, boolean export) {
    String typeParameter = "";
    // A null list throws NullPointerException here, before any text is returned.
    for (String s : type) {
      typeParameter += "<driv:anyType>" + escapeXml(s) + "</driv:anyType>";
    }


    return HEADER_OPAS +
        "<driv:SetFormsToExport>" +
        "<driv:formattedPolicyNum>" + escapeXml(formattedPolicyNum) + "</driv:formattedPolicyNum>" +
        "<driv:formList>" + typeParameter + "</driv:formList>" +
        "<driv:key>" + key + "</driv:key>" +
        "<driv:export>" + export + "</driv:export>" +
        "</driv:SetFormsToExport>" + FOOTER_OPAS;
  }

  /**
   * Single-type variant in the default-namespace style, with its own envelope. Its one anyType
   * element is typed xsd:string through the xsi and xsd declarations on the envelope, and it adds
   * a languageId after export.
   */
  public static String SetFormsToExportNew(
      String formattedPolicyNum,
      String type,
      int key, boolean export, int languageId) {
    return "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
        + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
        + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
        + "<SetFormsToExport xmlns=\"http://www.insurer.example/\">"
        + "<formattedPolicyNum>" + escapeXml(formattedPolicyNum) + "</formattedPolicyNum>"
        + "<formList><anyType xsi:type=\"xsd:string\">" + escapeXml(type) + "</anyType></formList>"
        + "<key>" + key + "</key>"
        + "<export>" + export + "</export>"
        + "<languageId>" + languageId + "</languageId>"
        + "</SetFormsToExport></soap:Body></soap:Envelope>";
  }

  /**
   * Inlines envelope text like HEADER_OPAS, minus the opas binding. Key and languageId are strings
   * here and go through escapeXml, so a null key is written as the text null rather than a number.
   */
  public static String getPolicyStatus(String policyNumber, String Key, String languageId) {
    return "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
        + " xmlns:driv=\"http://www.insurer.example/\">"
        + "<soapenv:Header/><soapenv:Body><driv:GetPolicyStatus>"
        + "<driv:formattedPolicyNumber>" + escapeXml(policyNumber) + "</driv:formattedPolicyNumber>"
        + "<driv:key>" + escapeXml(Key) + "</driv:key>"
        + "<driv:languageId>" + escapeXml(languageId) + "</driv:languageId>"
        + "</driv:GetPolicyStatus>"
        + "</soapenv:Body></soapenv:Envelope>";
  }


  /**
   * The renew argument is a string, so the caller chooses its text form, for example true or
   * false. termoption is sent under termOption, and key then languageId are written as ints.
   */
  public static String getMinMaxPaymentAmount(String formattedpolicyNo,
                                              String renew,
                                              String termoption,
                                              int key, int languageId) {
    return "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
        + " xmlns:driv=\"http://www.insurer.example/\">"
        + "<soapenv:Header/><soapenv:Body><driv:GetMinMaxPaymentAmount>"
        + "<driv:formattedPolicyNumber>" + escapeXml(formattedpolicyNo) + "</driv:formattedPolicyNumber>"
        + "<driv:renew>" + escapeXml(renew) + "</driv:renew>"
        + "<driv:termOption>" + escapeXml(termoption) + "</driv:termOption>"
        + "<driv:key>" + key + "</driv:key>"
        + "<driv:languageId>" + languageId + "</driv:languageId>"
        + "</driv:GetMinMaxPaymentAmount>"
        + "</soapenv:Body></soapenv:Envelope>";
  }
}
