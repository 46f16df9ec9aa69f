/*
 * Shared constants for the app: two delay values, SOAP envelope header and footer pairs, fault
 * codes, request-type codes and entry-point keys. The header and footer in each pair are meant to
 * be concatenated around a SOAP body. Fault codes and request codes are plain ints in separate
 * groups, and several numbers appear in more than one group. A code must therefore be read in the
 * context of its own group.
 */
package com.caltelio.application.business;

public class ApplicationConstants
{
    /**
     * Both delays are in one shared but unstated unit, and the splash delay is the longer of the
     * two.
     */
    public static final int TRANSITION_DELAY    = 1500;
    public static final int SPLASH_DELAY        = 2500;

    /**
     * Opening half of a SOAP 1.1 envelope that declares only the driv namespace; the body goes
     * between this and FOOTER_OPAS_GETPOSTAT.
     */
    public static final String HEADER_OPAS_GETPOSTAT    = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:driv=\"http://www.insurer.example/\"><soapenv:Header/><soapenv:Body>";
    public static final String FOOTER_OPAS_GETPOSTAT    = "</soapenv:Body></soapenv:Envelope>";


    /**
     * Differs from HEADER_OPAS_GETPOSTAT only by also declaring the opas prefix, which body
     * elements using opas: need.
     */
    public static final String HEADER_OPAS_NEW = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:driv=\"http://www.insurer.example/\" xmlns:opas=\"http://vendor.example/webservices/OpasWebService\"><soapenv:Header/><soapenv:Body>";
    public static final String FOOTER_OPAS_NEW = "</soapenv:Body></soapenv:Envelope>";

    /**
     * Identical text to HEADER_OPAS_GETPOSTAT, kept under its own name.
     */
    public static final String HEADER_TALON_NEW = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:driv=\"http://www.insurer.example/\"><soapenv:Header/><soapenv:Body>";
    /**
     * The leading space falls between the body and the closing tag, where XML treats it as
     * ignorable whitespace.
     */
    public static final String FOOTER_TALON_NEW = " </soapenv:Body></soapenv:Envelope>";

    //===== FAULT CODES  for OPAS=========
    public static final int FAULT_UNABLE_TO_PROCESS_REQUEST2    = 100;
    /**
     * Fault numbers start at 100; FAULT_UNABLE_TO_PROCESS_REQUEST sits apart at 200.
     */
    public static final int FAULT_UNABLE_TO_PROCESS_REQUEST = 200 ;
    /**
     * FAULT_SESSION_EXPIRED and FAULT_INVALID_KEY both equal 101, so a received 101 matches either
     * name.
     */
    public static final int FAULT_SESSION_EXPIRED     = 101;
    public static final int FAULT_INVALID_DATE_FORMAT = 102;
    public static final int FAULT_INVALID_DRIVER_LICENSE_NO_FORMAT = 103;
    public static final int FAULT_INVALID_EMAIL_FORMAT = 104;
    public static final int FAULT_INVALID_KEY = 101;
    public static final int FAULT_INVALID_DATAID_FORMAT = 105;
    public static final int FAULT_INVALID_LANGUAGE_ID = 106;
    public static final int FAULT_INVALID_NAME = 107;
    public static final int FAULT_INVALID_PIN_FORMAT = 108;
    public static final int FAULT_INVALID_POLICY_NUMBER = 109;
    public static final int FAULT_INVALID_POLICY_PREFIX = 110;
    public static final int FAULT_INVALID_ROUTING_NUM = 111;
    public static final int FAULT_INVALID_STATE_CODE = 112;
    public static final int FAULT_INVALID_TRANSID = 113;
    public static final int FAULT_INVALID_TRANSACTION_TYPE = 114;
  //===== END OF FAULT CODES=========
    public static final int 	PROCESS_LANGUAGEID = 104;
    public static final int  	PROCESS_TRANSACTION_HISTORY = 111;
    public static final int     PROCESS_UPDATE_EMAIL = 114;
    public static final int     PROCESS_CHANGE_PIN = 115;
    public static final int     REMOVE_RECURRING_ACCOUNT = 116;
    public static final int     MAP_IT   = 117;

    public static final int     POLICY_BY_DRIVER = 120;

    public static final int     PROCESS_GET_VALID_AND_POLICYSTATUS = 118;
    public static final int     PROCESS_CANCELLEDPOLICYINFO = 119;

    public static final int 	PROCESS_GETCONFIGS_CONTACTUS = 110;
    /**
     * String keys naming the screen to open, as opposed to the int request codes around them.
     */
    public static final String 	ENTRY_MAKE_A_PAYMENT	= "makeapayment";
    public static final String 	ENTRY_POLICY_STATUS	= "policystatus";
    public static final String 	ENTRY_RENEWABLE_TERMS	= "terms";
    public static final String 	ENTRY_PAYMENT_INFO		= "paymentinfo";

    public static final int 	PROCESS_GETCONFIGS_NEW	= 121;
    public static final int     PROCESS_VALID_AND_POLICYSTATUS = 150;
    public static final int     PROCESS_SHOW_TERMS_OF_USE      = 151;
    public static final int     PROCESS_ACCEPT_TERMS           = 152;
    public static final int     PROCESS_POLICY_AND_INSTALLMENT_INFO = 153;
    public static final int		PROCESS_IS_PAYMENT_ALLOWED_AT_THIS_TIME = 154;
    public static final int		PROCESS_GET_ALLOWED_PAYMENT_TIMEFRAME = 155;
    public static final int		PROCESS_LOCK_POLICY = 156;
    public static final int		PROCESS_UNLOCK_POLICY = 157;
    public static final int		PROCESS_VERIFY_POLICY_LOCK = 158;
    public static final int		PROCESS_IS_VALID_ROUTING_NUMBER = 159;
    public static final int     PROCESS_ACCEPT_TERMS_DATA = 160;
    /**
     * 404 sits in the 4xx request range, between PROCESS_PAYMENT_CANCELLEDPOLICYINFO (403) and
     * PROCESS_PAYMENT_RENEWABLEPOLICYINFO (405).
     */
    public static final int 	INTERNAL_FAULT_LOCKED_POLICY	= 404;
    public static final int 	RELOCK_POLICY = 413;
    public static final int 	PROCESS_SIMPLE_UNLOCK = 414;



    public static final int     PROCESS_GET_RENEWABLE_POLICY_INFO = 161;
    public static final int     PROCESS_GET_TERMS_OPTION          = 162;
    public static final int     PROCESS_GET_TERM_DETAILS          = 163;
    public static final int     PROCESS_RECURRING_ACKNOWLEDGEMENT = 164;
    public static final int     PROCESS_FORMS_TO_EXPORT           = 165;
    public static final int     PROCESS_PAYMENT_FOR_LOCKED_POLICY = 166;



    public static final int 	PROCESS_GETSTATES = 109;

    public static final int     PROCESS_GET_TRANSACTION_HISTORY_NEW = 300;
    public static final int     PROCESS_GET_TRANSACTION_DETAILS_NEW = 301;

    public static final int     PROCESS_PAY_YOUR_BILL               = 401;
    public static final int     PROCESS_PAYMENT_POLICY_INSTALLMENT_INFO               = 402;
    public static final int     PROCESS_PAYMENT_CANCELLEDPOLICYINFO = 403;
    public static final int     PROCESS_PAYMENT_RENEWABLEPOLICYINFO = 405;

    /**
     * The submit-payment codes are not in name order: recurring is 406, EFT 407, card 408.
     */
    public static final int     PROCESS_SUBMIT_PAYMENT_EFT       = 407;
    public static final int     PROCESS_SUBMIT_PAYMENT_CC        = 408;
    public static final int     PROCESS_SUBMIT_PAYMENT_RECURRING = 406;
    public static final int     PROCESS_SUBMIT_PAYMENT_ALL       = 409;
    public static final int     PROCESS_SUBMIT_PAYMENT_SETUPREC  = 410;

    public static final int     PROCESS_DRIVERS_BASED_LOGIN = 400;
    public static final int     PROCESS_CUSTOMER_INFO = 113;


    public static final int     PROCESS_GET_FLATTENED_PDF_BYTEARRAY = 201;
    public static final int     PROCESS_DOWNLOAD_FORMS = 203;
    /**
     * 200 is also the value of FAULT_UNABLE_TO_PROCESS_REQUEST.
     */
    public static final int     PROCESS_DOWNLOAD_ID_CARD_NEW = 200;

    public static final int     PROCESS_AGENCY_INFO_NEW = 303;

    public static final int     GET_POLICY_STATUS = 411;
    public static final int     GET_MINMAX_PAYMENTAMOUNT = 412;

}
