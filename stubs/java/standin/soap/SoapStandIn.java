/*
 * Stand-in for the policy web service (OpasService.asmx / TalonConfig.asmx), which cannot be had
 * here. A loopback HTTP server that answers every SOAP operation the app calls, computing each
 * reply from its own data file (standin/soap/data.xml) and the changes made since it started.
 *
 * Run alone:  java -cp <classes and stubs/resources> standin.soap.SoapStandIn [port]
 * then start the app or its tests with -Dservice.baseUrl=http://127.0.0.1:<port>.
 */
package standin.soap;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import standin.soap.Data.Form;
import standin.soap.Data.Policy;
import standin.soap.Data.Rec;
import standin.soap.Data.Txn;

/**
 * Dispatches on the local name of the first element in the SOAP Body (never on SOAPAction) and
 * replies with a complete envelope whose payload elements are unprefixed. Faults carry
 * {@code faultstring} and {@code errorcode} (101 = unknown or expired key) and go out as HTTP 500.
 */
public final class SoapStandIn {

	private static final String NS = "http://www.insurer.example/";
	private static final String[] STATUS_CODES = { "ACTIVE", "ACTIVE", "LAPSED", "LAPSED", "CANCELED", "CANCELED",
			"NOTDIRECTBILL", "NOT DIRECT BILL", "EXPIRED", "EXPIRED", "ERROR", "ERROR" };

	/** The operations that carry the key issued at login. */
	private static final Set<String> KEYED = Set.of("InsertAcceptedTermsOfUse", "GetPolicyStatus",
			"GetPolicyAndInstallmentInfo", "GetCanceledPolicyInfo", "IsPaymentAllowedAtThisTime",
			"GetAllowedPaymentTimeframe", "LockPolicy", "VerifyPolicyLock", "UnlockPolicy", "GetRenewablePolicyInfo",
			"GetTermOptions", "GetMinMaxPaymentAmount", "IsValidRoutingNumber", "ProcessPaymentWithTransactionDetails",
			"SetFormsToExport", "GetCurrentIdCardFormDataId", "GetFlattenedPdfByteArray", "GetPdfsByteArray",
			"GetTransactionHistory", "GetTransactionDetails", "GetAgencyInfo", "UpdateEmailAddress", "ChangePIN",
			"RemoveRecurringAccount");

	private final HttpServer server;
	private final ExecutorService pool;
	private final Data d = Data.load();
	private final Map<Integer, Session> sessions = new HashMap<>();
	private final Random random = new Random();
	private final long sessionMillis = (long) (d.root.num("sessionMinutes") * 60000);
	private final long lockMillis = (long) (d.root.num("lockMinutes") * 60000);

	private static final class Session {
		final int key;
		final Policy p;
		long last = System.currentTimeMillis();

		Session(int key, Policy p) {
			this.key = key;
			this.p = p;
		}
	}

	/** A SOAP fault with the app's errorcode. */
	static final class Fault extends RuntimeException {
		final int code;

		Fault(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** The operation's local name and its arguments: leaf local name to text, first one wins. */
	static final class Req {
		String op;
		final Map<String, String> f = new HashMap<>();
		final List<String> list = new ArrayList<>();

		String s(String... names) {
			for (String n : names) {
				if (f.containsKey(n)) {
					return f.get(n);
				}
			}
			return "";
		}

		boolean is(String name) {
			return "true".equalsIgnoreCase(s(name));
		}
	}

	/** Builds reply XML; every element is unprefixed and text is escaped. */
	static final class W {
		final StringBuilder b = new StringBuilder();

		W open(String n) {
			b.append('<').append(n).append('>');
			return this;
		}

		W close(String n) {
			b.append("</").append(n).append('>');
			return this;
		}

		W el(String n, Object v) {
			open(n);
			for (char c : String.valueOf(v).toCharArray()) {
				b.append(c == '&' ? "&amp;" : c == '<' ? "&lt;" : c == '>' ? "&gt;" : String.valueOf(c));
			}
			return close(n);
		}

		W dollars(String n, double v) {
			return open(n).el("Dollars", money(v)).close(n);
		}

		W vis(String n, Object value, boolean visible) {
			return open(n).el("Value", value).el("Visible", visible).close(n);
		}

		@Override
		public String toString() {
			return b.toString();
		}
	}

	private SoapStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "soap-stand-in");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(pool);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Binds 127.0.0.1 (port 0 = a free port) with a fresh copy of the data. */
	public static SoapStandIn start(int port) {
		try {
			return new SoapStandIn(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws InterruptedException {
		SoapStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("SOAP stand-in for the policy web service listening on " + s.getBaseUrl());
		System.out.println("Point the app at it with -Dservice.baseUrl=" + s.getBaseUrl());
		System.out.println("Endpoints: " + s.getBaseUrl() + "/WebServices/OpasService.asmx and "
				+ s.getBaseUrl() + "/WebServices/TalonConfig.asmx. Stop it with Ctrl-C.");
		Thread.currentThread().join();
	}

	// ---------------------------------------------------------------- HTTP and SOAP plumbing

	private void handle(HttpExchange ex) throws IOException {
		try (ex) {
			String path = ex.getRequestURI().getPath();
			if (!path.endsWith("/OpasService.asmx") && !path.endsWith("/TalonConfig.asmx")) {
				send(ex, 404, "text/plain; charset=utf-8", "No service at " + path);
				return;
			}
			if (!"POST".equals(ex.getRequestMethod())) {
				// HTTP requires a 405 reply to carry an Allow header naming the accepted methods,
				// but none is set here, so the body text is the only hint that POST is expected.
				send(ex, 405, "text/plain; charset=utf-8", "POST a SOAP 1.1 envelope to this address.");
				return;
			}
			// The body is always decoded as UTF-8, and parse reads it from a character stream,
			// which makes the XML parser disregard any encoding in the XML declaration; neither
			// the request's Content-Type charset nor that declaration is ever consulted here.
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			int status = 200;
			String payload;
			try {
				Req r = parse(body);
				synchronized (this) {
					payload = "<" + r.op + "Response xmlns=\"" + NS + "\">" + call(r) + "</" + r.op + "Response>";
				}
			} catch (Fault f) {
				status = 500;
				payload = fault(f.code, f.getMessage());
			} catch (RuntimeException e) {
				status = 500;
				payload = fault(100, "Unable to process the request: " + e.getMessage());
			}
			send(ex, status, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
					+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
					+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
					+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>" + payload
					+ "</soap:Body></soap:Envelope>");
		}
	}

	private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String fault(int code, String message) {
		return new W().open("soap:Fault").el("faultcode", code == 101 ? "soap:Client" : "soap:Server")
				.el("faultstring", message).open("detail").el("errorcode", code).close("detail")
				.close("soap:Fault").toString();
	}

	static Req parse(String body) {
		Element env;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newDefaultInstance();
			f.setNamespaceAware(true);
			f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			env = f.newDocumentBuilder().parse(new InputSource(new StringReader(body))).getDocumentElement();
		} catch (Exception e) {
			throw new Fault(100, "The request is not well-formed XML: " + e.getMessage());
		}
		// Body is found by local name alone, and the Header is skipped. Neither the root element's
		// name nor its namespace is checked, and mustUnderstand header entries are not looked at,
		// whereas SOAP 1.1 answers a wrong envelope namespace with a VersionMismatch fault and an
		// unprocessed mustUnderstand entry with a MustUnderstand fault.
		Element soapBody = firstChild(env, "Body");
		Element op = soapBody == null ? null : firstChild(soapBody, null);
		if (op == null) {
			throw new Fault(100, "The SOAP Body holds no operation.");
		}
		Req r = new Req();
		r.op = local(op);
		collect(op, r);
		return r;
	}

	private static void collect(Element e, Req r) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element c) {
				if (firstChild(c, null) != null) {
					collect(c, r);
				} else {
					String name = local(c), text = c.getTextContent().trim();
					r.f.putIfAbsent(name, text);
					if (name.equals("anyType") || name.equals("formId")) {
						r.list.add(text);
					}
				}
			}
		}
	}

	private static Element firstChild(Element e, String localName) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element c && (localName == null || localName.equals(local(c)))) {
				return c;
			}
		}
		return null;
	}

	private static String local(Element e) {
		return e.getLocalName() != null ? e.getLocalName() : e.getTagName().replaceFirst("^.*:", "");
	}

	// ---------------------------------------------------------------- operations

	private String call(Req r) {
		String op = r.op;
		return switch (op) {
		case "GetLanguageIdEnglish" -> result(op, d.root.s("languageId"));
		case "GetStates" -> states(r);
		case "GetConfigs" -> configs(r);
		case "GetActivePoliciesByDriver" -> byDriver(r);
		case "GetValidAndPolicyStatus" -> login(r);
		default -> {
			if (!KEYED.contains(op)) {
				throw new Fault(100, "Unknown operation " + op + ".");
			}
			yield withSession(r, session(r));
		}
		};
	}

	private String withSession(Req r, Session s) {
		Policy p = s.p;
		String op = r.op;
		W w = new W().open(op + "Result");
		switch (op) {
		case "InsertAcceptedTermsOfUse" -> {
			p.a.set("termsAccepted", true);
			return result(op, true);
		}
		case "GetPolicyStatus" -> status(w, p);
		case "GetPolicyAndInstallmentInfo" -> policyInfo(w, p);
		case "GetCanceledPolicyInfo" -> {
			if (p.cancel != null) {
				double due = due(p);
				w.open("CancellationEffectiveDate").el("T", p.cancel.s("date")).close("CancellationEffectiveDate")
						.el("CancellationReason", p.cancel.s("reason"))
						.vis("ReinstatementAmount", money(Math.min(p.cancel.num("reinstatement"), due)), true)
						.vis("ReinstatementPayoffAmount", money(due), true)
						.open("CanNoticeDateSent").el("T", p.cancel.s("noticeSent")).close("CanNoticeDateSent");
			}
		}
		case "IsPaymentAllowedAtThisTime" -> {
			return result(op, windowOpen(p));
		}
		case "GetAllowedPaymentTimeframe" -> {
			return result(op, timeframe(p));
		}
		case "LockPolicy" -> {
			long now = System.currentTimeMillis();
			if (locked(p) && p.lockKey != s.key) {
				return result(op, 0);
			}
			if (!locked(p)) {
				p.lockId = 1000 + random.nextInt(900000);
				p.lockKey = s.key;
			}
			p.lockTime = now;
			return result(op, p.lockId);
		}
		case "VerifyPolicyLock" -> {
			boolean ok = holds(p, s, intOf(r.s("lockId")));
			if (ok) {
				p.lockTime = System.currentTimeMillis();
			}
			return result(op, ok);
		}
		case "UnlockPolicy" -> {
			if (locked(p) && p.lockId != intOf(r.s("lockId"))) {
				throw new Fault(100, "The policy is locked by another session.");
			}
			p.lockId = 0;
			return result(op, true);
		}
		case "GetRenewablePolicyInfo" -> {
			if (p.a.is("renewable") && p.renewal != null) {
				w.vis("RenewalAmount", money(p.renewal.num("amount")), true)
						.el("EarliestRenewalEffDate", p.a.s("expiration"))
						.vis("MaxRenewalDate", p.renewal.s("maxDate"), true)
						.open("NextRenewalNoticeDate").el("T", p.renewal.s("nextNotice")).close("NextRenewalNoticeDate")
						.el("RenewalNoticeExists", !p.renewal.s("noticeSent").isEmpty())
						.open("RenewalNoticeDateSent").el("T", p.renewal.s("noticeSent")).close("RenewalNoticeDateSent");
			}
		}
		case "GetTermOptions" -> {
			w.open("TermOptions");
			for (Rec o : p.a.is("renewable") ? p.termOptions : List.<Rec>of()) {
				w.open("TermOption").el("Option", o.s("option")).el("Label", o.s("label")).el("Selected", o.is("selected"))
						.dollars("TotalPremiumsAndFees", o.num("total")).dollars("AverageMonthlyRate", o.num("monthly"))
						.el("DownPayment", money(o.num("down"))).el("InstallmentAmount", money(o.num("installment")))
						.el("RequiresRecurringAccount", o.is("requiresRecurring"))
						.el("FirstInstallmentDueDate", o.s("first")).close("TermOption");
			}
			w.close("TermOptions");
		}
		case "GetMinMaxPaymentAmount" -> {
			Rec option = r.is("renew") && p.a.is("renewable") ? termOption(p, r.s("termOption")) : null;
			double[] mm = minMax(p, option);
			w.el("MinPayment", money(mm[0])).el("MaxPayment", money(mm[1]));
		}
		case "IsValidRoutingNumber" -> {
			String routing = r.s("routingNumber");
			if (!aba(routing)) {
				throw new Fault(111, "The routing number " + routing + " is not a valid bank routing number.");
			}
			w.el("referenceId", "RT" + routing).el("responseCode", 0).el("resultValue", "VALID").el("errorText", "");
		}
		case "ProcessPaymentWithTransactionDetails" -> pay(w, r, s);
		case "SetFormsToExport" -> {
			for (String id : r.list) {
				form(p, id).export = r.is("export");
			}
			return result(op, true);
		}
		case "GetCurrentIdCardFormDataId" -> {
			return result(op, p.idCard.id);
		}
		case "GetFlattenedPdfByteArray" -> {
			List<Form> forms = r.list.stream().map(p::form).toList();
			boolean valid = !forms.isEmpty() && !forms.contains(null);
			w.el("Valid", valid).el("ByteArray", valid ? pdf(p, forms) : "");
		}
		case "GetPdfsByteArray" -> { // no validity flag here, so always a PDF: unknown ids are left out
			return result(op, pdf(p, r.list.stream().map(p::form).filter(f -> f != null).toList()));
		}
		case "GetTransactionHistory" -> {
			w.open("Transactions");
			for (int i = p.txns.size() - 1; i >= 0; i--) {
				Rec t = p.txns.get(i).a;
				LocalDate date = Data.parseDate(t.s("date"));
				w.open("TransactionHistory").el("TransType", t.s("type")).el("TransTypeDescription", t.s("desc"))
						.el("PayType", t.s("payType")).el("PayTypeDescription", t.s("payDesc"))
						.el("ProcessDate", t.s("date")).el("PaymentAmount", t.s("amount")).el("TransId", t.s("id"))
						.el("DaysAgo", date == null ? 0 : ChronoUnit.DAYS.between(date, LocalDate.now()))
						.close("TransactionHistory");
			}
			w.close("Transactions");
		}
		case "GetTransactionDetails" -> {
			Txn t = p.txns.stream().filter(x -> x.a.s("id").equals(r.s("transId"))).findFirst()
					.orElseThrow(() -> new Fault(113, "There is no transaction " + r.s("transId") + " on this policy."));
			details(w, p, t);
		}
		case "GetAgencyInfo" -> {
			Rec a = d.agencies.getOrDefault(p.a.s("agency"), new Rec());
			w.el("AgencyId", a.s("id")).el("AgencyName", a.s("name")).el("Phone", a.s("phone")).el("Fax", a.s("fax"))
					.el("Email", a.s("email"))
					.open("StrAddress").el("Address1", a.s("address")).el("City", a.s("city")).el("State", a.s("state"))
					.el("Zip", a.s("zip")).close("StrAddress")
					.open("MailAddress").el("Address1", a.s("mail")).el("City", a.s("mailCity"))
					.el("State", a.s("mailState")).el("Zip", a.s("mailZip")).close("MailAddress");
		}
		case "UpdateEmailAddress" -> {
			String email = r.s("newEmailAddress");
			boolean lockedElsewhere = locked(p) && p.lockKey != s.key;
			boolean allowed = p.insured.is("emailChangeAllowed");
			boolean valid = email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
			boolean success = allowed && !lockedElsewhere && valid;
			if (success) {
				p.insured.set("email", email);
			}
			w.el("Success", success).el("Error", allowed && !lockedElsewhere && !valid)
					.el("ErrorMessage", allowed && !lockedElsewhere && !valid ? "The e-mail address " + email + " is not valid." : "")
					.el("PolicyLocked", allowed && lockedElsewhere);
		}
		case "ChangePIN" -> {
			boolean ok = r.s("pin").matches("\\d{4,6}");
			if (ok) {
				p.a.set("pin", r.s("pin"));
			}
			return result(op, ok);
		}
		case "RemoveRecurringAccount" -> {
			boolean had = p.recurring != null;
			if (had) {
				p.recurring = null;
				p.a.set("recurringRemoved", Data.date(LocalDate.now()));
			}
			return result(op, had);
		}
		default -> throw new IllegalStateException(op);
		}
		return w.close(op + "Result").toString();
	}

	private static String result(String op, Object value) {
		return new W().el(op + "Result", value).toString();
	}

	private Session session(Req r) {
		Session s = sessions.get(intOf(r.s("key")));
		if (s == null || System.currentTimeMillis() - s.last > sessionMillis) {
			if (s != null) {
				sessions.remove(s.key);
			}
			throw new Fault(101, "Your session has expired. Please log in again.");
		}
		s.last = System.currentTimeMillis();
		String fpn = r.s("formattedPolicyNum", "formattedPolicyNumber");
		if (!fpn.isEmpty() && !Data.key(fpn).equals(Data.key(s.p.number()))) {
			throw new Fault(109, "The policy number " + fpn + " does not belong to this session.");
		}
		return s;
	}

	private String login(Req r) {
		String typed = r.s("formattedPolicyNum", "formattedPolicyNumber");
		Policy p = d.find(typed);
		W w = new W().open("GetValidAndPolicyStatusResult");
		if (p == null || !p.a.s("pin").equals(r.s("pin"))) {
			w.open("ValidPolicyObj").el("FormattedPolicyNum", typed).el("Valid", false).close("ValidPolicyObj")
					.el("Key", 0);
		} else {
			int key;
			do {
				key = 100000 + random.nextInt(Integer.MAX_VALUE - 100000);
			} while (sessions.containsKey(key));
			sessions.put(key, new Session(key, p));
			w.open("ValidPolicyObj").el("FormattedPolicyNum", p.number()).el("Valid", true).close("ValidPolicyObj")
					.open("PolicyStatusObj");
			status(w, p);
			w.close("PolicyStatusObj").el("IsTermsOfUseAccepted", p.a.is("termsAccepted")).el("Key", key);
		}
		return w.close("GetValidAndPolicyStatusResult").toString();
	}

	private String states(Req r) {
		String code = r.s("stateCode");
		W w = new W().open("GetStatesResult").open("States");
		int n = 0;
		for (Rec s : d.states) {
			if (code.isEmpty() || code.equals("%") || code.equalsIgnoreCase(s.s("code"))) {
				w.open("State").el("StateCode", s.s("code")).el("StateName", s.s("name")).close("State");
				n++;
			}
		}
		if (n == 0) {
			throw new Fault(112, "Unknown state code " + code + ".");
		}
		return w.close("States").close("GetStatesResult").toString();
	}

	/**
	 * stateCode % = every state, "" = the texts that belong to no state, a code = that state's
	 * entries (its own, else the "*" ones) plus the stateless texts. name % = every name.
	 */
	private String configs(Req r) {
		String code = r.s("stateCode"), name = r.s("name");
		W w = new W().open("GetConfigsResult").open("Configs");
		int n = 0;
		for (Rec c : d.configs) {
			if (!name.equals("%") && !name.equalsIgnoreCase(c.s("name"))) {
				continue;
			}
			List<String> targets = new ArrayList<>();
			if (!c.s("state").equals("*")) {
				targets.add(c.s("state"));
			} else {
				for (Rec s : d.states) {
					boolean own = d.configs.stream().anyMatch(
							o -> o.s("state").equals(s.s("code")) && o.s("name").equalsIgnoreCase(c.s("name")));
					if (!own) {
						targets.add(s.s("code"));
					}
				}
			}
			for (String st : targets) {
				if (code.equals("%") || st.equalsIgnoreCase(code) || st.isEmpty()) {
					w.open("Config").el("State", st).el("Name", c.s("name")).el("Value", c.s("value")).close("Config");
					n++;
				}
			}
		}
		if (n == 0) {
			throw new Fault(107, "No configuration named " + name + " for state " + code + ".");
		}
		return w.close("Configs").close("GetConfigsResult").toString();
	}

	private String byDriver(Req r) {
		LocalDate dob = Data.parseDate(r.s("dob"));
		List<Policy> found = new ArrayList<>();
		for (Policy p : d.policies.values()) {
			List<Rec> drivers = new ArrayList<>(p.drivers);
			drivers.add(p.insured);
			boolean match = p.a.s("state").equalsIgnoreCase(r.s("state")) && dob != null && drivers.stream()
					.anyMatch(x -> x.s("licence").equalsIgnoreCase(r.s("dn")) && dob.equals(Data.parseDate(x.s("dob"))));
			if (match && !p.a.s("status").equals("LAPSED")) {
				found.add(p);
			}
		}
		W w = new W().open("GetActivePoliciesByDriverResult").el("IsValid", !found.isEmpty()).open("PolicyNums");
		found.forEach(p -> w.el("string", p.number()));
		w.close("PolicyNums").open("Names");
		found.forEach(p -> w.el("string", p.holder()));
		return w.close("Names").close("GetActivePoliciesByDriverResult").toString();
	}

	// ---------------------------------------------------------------- policy views

	private static void status(W w, Policy p) {
		for (int i = 0; i < STATUS_CODES.length; i += 2) {
			w.el(STATUS_CODES[i], STATUS_CODES[i + 1]);
		}
		w.el("Status", p.a.s("status")).el("StatusDescription", p.a.s("statusDescription"))
				.el("Renewable", p.a.is("renewable")).el("Reinstatable", p.a.is("reinstatable"))
				.el("Installments", p.a.is("installments")).el("Canceled", canceled(p));
	}

	/** The policy-level State comes before InsuredInfo, whose Address also holds a State. */
	private void policyInfo(W w, Policy p) {
		double due = due(p);
		List<Rec> unpaid = unpaid(p);
		LocalDate today = LocalDate.now();
		String dueDate = unpaid.isEmpty() ? p.a.s("dueDate") : unpaid.get(0).s("due");
		String recLabel = p.recurring != null ? p.recurring.s("label")
				: p.a.s("recurringRemoved").isEmpty() ? "" : "Deleted " + p.a.s("recurringRemoved");
		w.el("PolicyNum", p.number()).el("State", p.a.s("state")).el("CompanyCode", d.root.s("companyCode"))
				.vis("CompanyName", d.root.s("company"), true)
				.el("DirectBill", !p.a.s("status").equals("NOT DIRECT BILL"))
				.el("Inception", p.a.s("inception")).el("ExpirationDate", p.a.s("expiration"))
				.el("CurrentTermLabel", p.a.s("termLabel")).el("CurrentTermOption", p.a.s("termOption"))
				.el("CurrentTermOptionIsRecurring", p.recurring != null)
				.dollars("CurrentBalance", p.a.num("balance")).dollars("PaymentAmount", paymentDue(p))
				.vis("PaymentDueDate", dueDate, due > 0 && !dueDate.isEmpty())
				.dollars("PreviousPayment", p.a.num("previousPayment")).el("PreviousPaymentDate", p.a.s("previousPaymentDate"))
				.dollars("MaxOverpayment", maxOver()).dollars("MaxUnderpayment", 0)
				.vis("InstPayoffDueToday", money(due), p.a.is("installments") && due > 0)
				.vis("RecurringPayments", p.recurring != null ? "Yes" : "No", true)
				.vis("RecurringPayType", p.recurring != null ? p.recurring.s("type") : "", p.recurring != null)
				.vis("RecurringAccountLabel", recLabel, !recLabel.isEmpty())
				.el("RecurringAccountStatus", p.recurring != null ? p.recurring.s("status") : recLabel.isEmpty() ? "" : "Removed");
		Rec i = p.insured;
		w.open("InsuredInfo").el("PolicyHolderName", p.holder()).el("FirstName", i.s("first"))
				.el("MiddleInitial", i.s("middle")).el("LastName", i.s("last")).el("Suffix", i.s("suffix"))
				.el("DateOfBirth", i.s("dob")).el("Gender", i.s("gender")).el("DriverLicenseNumber", i.s("licence"))
				.vis("AdditionalPolicyHolderName", i.s("second"), !i.s("second").isEmpty())
				.el("FirstName2", i.s("first2")).el("MiddleInitial2", i.s("middle2")).el("LastName2", i.s("last2"))
				.el("Suffix2", i.s("suffix2"))
				.open("Address").el("Address1", i.s("address")).el("City", i.s("city")).el("State", i.s("state"))
				.el("Zip", i.s("zip")).close("Address")
				.el("HomePhone", i.s("homePhone")).el("WorkPhone", i.s("workPhone")).el("EmailAddress", i.s("email"))
				.el("EmailChangeAllowed", i.is("emailChangeAllowed")).el("Recurring", p.recurring != null)
				.el("RecurringLabel", p.recurring != null ? p.recurring.s("label") : "none")
				.close("InsuredInfo");
		double dueToday = 0, payoff = due;
		w.el("InstallmentNoticeExists", !unpaid.isEmpty()).el("NumInstsRemaining", unpaid.size()).open("Schedule");
		for (Rec inst : unpaid) {
			LocalDate date = Data.parseDate(inst.s("due"));
			boolean pastDue = date != null && date.isBefore(today);
			dueToday += date != null && !date.isAfter(today) ? inst.num("amount") : 0;
			w.open("InstallmentScheduleInfo").el("InstNumber", inst.s("n")).el("InstDueDate", inst.s("due"))
					.dollars("InstAmount", inst.num("amount")).dollars("PayoffAmount", payoff)
					.dollars("PayoffSavings", 0).el("PastDue", pastDue).close("InstallmentScheduleInfo");
			payoff = Math.max(0, payoff - inst.num("amount"));
		}
		double[] mm = minMax(p, null);
		w.close("Schedule").dollars("InstAmountDueToday", Math.min(dueToday, due))
				.open("MinMaxAmount").el("MinPayment", money(mm[0])).el("MaxPayment", money(mm[1])).close("MinMaxAmount");
	}

	private static void details(W w, Policy p, Txn t) {
		w.el("PolicyNumber", p.number()).el("TypeHeader", "Transaction Type").el("Type", t.a.s("desc"))
				.el("DateHeader", "Process Date").el("Date", t.a.s("date"))
				.el("Description", t.a.s("text").isEmpty() ? t.a.s("desc") + " on " + t.a.s("date") : t.a.s("text"))
				.open("Items");
		for (String[] item : t.items) {
			w.open("item").el("label", item[0]).el("data", item[1]).close("item");
		}
		w.close("Items").el("FormHeader", t.forms.isEmpty() ? "No forms for this transaction" : "Forms").open("Forms");
		for (Form f : t.forms) {
			w.open("form").el("FormDataId", f.id).el("Title", f.title).el("Description", f.desc)
					.el("IsOnline", true).el("Export", f.export).close("form");
		}
		w.close("Forms");
	}

	private static Form form(Policy p, String id) {
		Form f = p.form(id);
		if (f == null) {
			throw new Fault(105, "There is no form " + id + " on this policy.");
		}
		return f;
	}

	private static String pdf(Policy p, List<Form> forms) {
		List<List<String>> pages = new ArrayList<>();
		if (forms.isEmpty()) {
			pages.add(List.of("No forms", "Policy number: " + p.number(), "None of the requested forms is on this policy."));
		}
		for (Form f : forms) {
			pages.add(List.of(f.title, "Policy number: " + p.number(), "Insured: " + p.holder(), f.desc,
					"Form id: " + f.id, "Produced " + Data.date(LocalDate.now()) + " by the stand-in policy service."));
		}
		return Base64.getEncoder().encodeToString(Pdf.of(pages));
	}

	// ---------------------------------------------------------------- money, window, locks

	private static boolean canceled(Policy p) {
		return p.a.s("status").equals("CANCELED");
	}

	private static double due(Policy p) {
		return Math.max(0, -p.a.num("balance"));
	}

	private double maxOver() {
		return d.root.num("maxOverpayment");
	}

	private static List<Rec> unpaid(Policy p) {
		return p.installments.stream().filter(i -> !i.is("paid")).toList();
	}

	/** Min and max payment: a renewal term's down payment to its total plus the amount due; the
	 * reinstatement amount to the payoff; otherwise the amount due now to the balance plus the
	 * allowed overpayment. */
	private double[] minMax(Policy p, Rec option) {
		double due = due(p);
		if (option != null) {
			return new double[] { option.num("down"), round(option.num("total") + due) };
		}
		if (canceled(p)) {
			return new double[] { Math.min(p.cancel == null ? due : p.cancel.num("reinstatement"), due), due };
		}
		return new double[] { paymentDue(p), round(due + maxOver()) };
	}

	private static Rec termOption(Policy p, String option) {
		for (Rec o : p.termOptions) {
			if (option.isEmpty() ? o.is("selected") : o.s("option").equalsIgnoreCase(option)) {
				return o;
			}
		}
		return null;
	}

	/** Starts the chosen term: its premium joins the balance, its installments replace the old. */
	private static void renew(Policy p, Rec o) {
		LocalDate exp = Data.parseDate(p.a.s("expiration")), first = Data.parseDate(o.s("first"));
		double rest = round(o.num("total") - o.num("down")), each = o.num("installment");
		int n = each > 0 && first != null ? (int) Math.round(rest / each) : 0;
		p.installments.clear();
		for (int i = 0; i < n; i++) {
			p.installments.add(new Rec().set("n", i + 1).set("due", Data.date(first.plusMonths(i)))
					.set("amount", money(i == n - 1 ? rest - each * (n - 1) : each)));
		}
		p.a.set("balance", round(p.a.num("balance") - o.num("total"))).set("renewable", false)
				.set("installments", n > 0).set("instCredit", 0).set("paymentDue", money(n > 0 ? o.num("down") : o.num("total")))
				.set("termLabel", o.s("label")).set("termOption", o.s("option"))
				.set("statusDescription", "Your policy has been renewed for a " + o.s("label") + ".");
		if (exp != null) {
			p.a.set("expiration", Data.date(exp.plusMonths((long) o.num("months"))));
		}
	}

	/** Due now: the next unpaid installment less any credit toward it, else the data's amount. */
	private static double paymentDue(Policy p) {
		List<Rec> u = unpaid(p);
		double v = u.isEmpty() ? p.a.num("paymentDue") : Math.max(0, u.get(0).num("amount") - p.a.num("instCredit"));
		return Math.min(v, due(p));
	}

	private static boolean payable(Policy p) {
		return switch (p.a.s("status")) {
		case "ACTIVE" -> true;
		case "CANCELED" -> p.a.is("reinstatable");
		case "EXPIRED" -> p.a.is("renewable");
		default -> false;
		};
	}

	private int[] hours(Policy p) {
		String h = p.a.s("paymentHours").isEmpty() ? d.root.s("paymentHours") : p.a.s("paymentHours");
		String[] t = h.split("[-:]");
		return new int[] { Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]), Integer.parseInt(t[2]) * 60 + Integer.parseInt(t[3]) };
	}

	/** The data's hours against the server's clock; from = to is never open, from > to wraps midnight. */
	private boolean windowOpen(Policy p) {
		int[] h = hours(p);
		LocalTime now = LocalTime.now();
		int m = now.getHour() * 60 + now.getMinute();
		return h[0] < h[1] ? m >= h[0] && m < h[1] : h[0] > h[1] && (m >= h[0] || m < h[1]);
	}

	private String timeframe(Policy p) {
		int[] h = hours(p);
		if (h[0] == h[1]) {
			return "Online payments are not accepted for this policy at this time. Please call Customer Service to make a payment. ";
		}
		if (h[0] == 0 && h[1] == 1440) {
			return "Online payments are accepted at any time of day. ";
		}
		return String.format(Locale.ROOT, "Online payments are accepted every day from %02d:%02d to %02d:%02d (server time). ",
				h[0] / 60, h[0] % 60, h[1] / 60, h[1] % 60);
	}

	private boolean locked(Policy p) {
		if (p.lockId > 0 && System.currentTimeMillis() - p.lockTime > lockMillis) {
			p.lockId = 0;
		}
		return p.lockId > 0;
	}

	private boolean holds(Policy p, Session s, int lockId) {
		return locked(p) && p.lockKey == s.key && p.lockId == lockId;
	}

	// ---------------------------------------------------------------- payment

	private void pay(W w, Req r, Session s) {
		Policy p = s.p;
		boolean lockOk = holds(p, s, intOf(r.s("lockId")));
		boolean renew = r.is("Renew") && p.a.is("renewable");
		Rec option = renew ? termOption(p, r.s("NewTermOption")) : null;
		double amount = parseAmount(r.s("Amount"));
		String payType = r.s("PayType"), code = payType, label = null, payDesc = null, err = null;
		if (!lockOk) {
			err = "The policy is locked by another session or your lock has expired. Please try again.";
		} else if (!payable(p)) {
			err = "Payments cannot be accepted online for a policy with status " + p.a.s("status") + ".";
		} else if (!windowOpen(p)) {
			err = timeframe(p);
		} else if (renew && option == null) {
			err = "Please choose a renewal term.";
		} else {
			double[] mm = minMax(p, option);
			if (!(amount > 0) || amount < mm[0] - 0.005 || amount > mm[1] + 0.005) {
				err = "The payment amount must be between " + money(mm[0]) + " and " + money(mm[1]) + ".";
			}
		}
		if (err == null) {
			if (r.is("UseRecurring") || payType.isEmpty()) {
				if (p.recurring == null) {
					err = "There is no recurring payment account on file.";
				} else {
					code = p.recurring.s("type");
					label = p.recurring.s("label");
					payDesc = "Recurring Account";
				}
			} else if (payType.equals("CC")) {
				String card = r.s("CardNumber").replaceAll("[\\s-]", "");
				if (!luhn(card)) {
					err = "The credit card number is not valid.";
				} else if (!expiryOk(r.s("CardExpDate"))) {
					err = "The credit card has expired or its expiration date is not valid.";
				} else {
					label = "CC ending " + card.substring(card.length() - 4);
					payDesc = "Credit Card";
				}
			} else if (payType.equals("EFT")) {
				String account = r.s("BankAccountNum");
				if (!aba(r.s("BankRoutingNum"))) {
					err = "The bank routing number is not valid.";
				} else if (!account.matches("\\d{4,17}")) {
					err = "The bank account number must be 4 to 17 digits.";
				} else {
					label = "EFT ending " + account.substring(account.length() - 4);
					payDesc = "Bank Account";
				}
			} else {
				err = "Unknown payment type " + payType + ".";
			}
		}
		if (err != null) {
			w.el("PaymentSuccessful", false).el("Error", true).el("ErrorMessage", err).el("PolicyLocked", lockOk);
			return;
		}

		// Apply it. A renewal first adds the new term's premium and schedule; the down payment is
		// due now and anything above it goes to the new installments.
		String today = Data.date(LocalDate.now());
		boolean reinstated = canceled(p);
		double credit = amount + p.a.num("instCredit");
		if (option != null) {
			renew(p, option);
			credit = Math.max(0, amount - option.num("down"));
		}
		p.a.set("balance", round(p.a.num("balance") + amount))
				.set("paymentDue", round(Math.max(0, p.a.num("paymentDue") - amount)))
				.set("previousPayment", money(amount)).set("previousPaymentDate", today);
		if (reinstated) {
			p.a.set("status", "ACTIVE").set("reinstatable", false)
					.set("statusDescription", "Your policy was reinstated on " + today + ".");
			p.cancel = null;
		}
		for (Rec inst : unpaid(p)) {
			if (credit < inst.num("amount") - 0.005) {
				break;
			}
			credit -= inst.num("amount");
			inst.set("paid", true);
		}
		p.a.set("instCredit", round(credit));
		if (r.is("SetupRecurring") && !payType.isEmpty()) {
			p.recurring = new Rec().set("type", code).set("label", label).set("status", "Active");
			p.a.remove("recurringRemoved");
		}
		int id = d.nextTxn++;
		String desc = option != null ? "Renewal Payment" : reinstated ? "Reinstatement Payment" : "Payment";
		Txn t = new Txn(new Rec().set("id", id).set("type", option != null ? "RNW" : reinstated ? "RST" : "PMT")
				.set("desc", desc).set("payType", code).set("payDesc", payDesc).set("date", today)
				.set("amount", money(amount)).set("text", "Thank you. Your payment of $" + money(amount)
						+ " was received on " + today + "."));
		t.items.add(new String[] { "Payment Amount", "$" + money(amount) });
		t.items.add(new String[] { "Paid By", label });
		t.items.add(new String[] { "Confirmation Number", String.valueOf(id) });
		double balance = p.a.num("balance");
		t.items.add(new String[] { "Balance After Payment",
				"$" + money(Math.abs(balance)) + (balance < 0 ? " due" : balance > 0 ? " credit" : "") });
		t.forms.add(new Form("R" + id, "Payment Receipt", "Receipt for payment " + id));
		if (option != null) {
			t.forms.add(new Form("RD" + id, "Renewal Declarations", "Declarations for the " + option.s("label")));
		}
		if (reinstated) {
			t.forms.add(new Form("RS" + id, "Reinstatement Notice", "Notice that the policy is reinstated"));
		}
		p.txns.add(t);
		p.lockId = 0;
		w.el("PaymentSuccessful", true).el("Error", false).el("ErrorMessage", "").el("PolicyLocked", false)
				.open("WuPaymentResult").el("PAYMENT_ID", id).el("CREDIT_ACCOUNT", label)
				.el("PAYMENT_AMOUNT", money(amount)).el("FEE_AMOUNT", "0.00").el("CHECK_NUMBER", "")
				.el("FEE_CHECK_NUMBER", "").el("ACH_GUARANTEE_CODE", "").el("BANKNAME", "")
				.el("AUTHORIZATION_NUMBER", String.format("A%06d", random.nextInt(1000000)))
				.el("REFERENCE_ID", "REF" + id).close("WuPaymentResult")
				.el("TransType", t.a.s("type")).el("TransId", id).open("TransactionDetails");
		details(w, p, t);
		w.close("TransactionDetails");
	}

	// ---------------------------------------------------------------- checks and formats

	/** ABA routing checksum: 3, 7, 1 weights over nine digits, total a multiple of 10. */
	static boolean aba(String s) {
		// Nine zeros give a 3-7-1 sum of 0, which the checksum alone would pass, so this test
		// refuses it separately from the weighted sum below.
		if (s == null || !s.matches("\\d{9}") || s.equals("000000000")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 9; i++) {
			sum += (s.charAt(i) - '0') * new int[] { 3, 7, 1 }[i % 3];
		}
		return sum % 10 == 0;
	}

	static boolean luhn(String s) {
		// The Luhn check itself works on any length, but here only 12 to 19 digits are accepted,
		// and spaces or dashes must already be stripped, as pay does. For example, 79927398713
		// passes the checksum but is refused here because it has 11 digits.
		if (!s.matches("\\d{12,19}")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < s.length(); i++) {
			int digit = s.charAt(s.length() - 1 - i) - '0';
			sum += i % 2 == 0 ? digit : digit * 2 - (digit > 4 ? 9 : 0);
		}
		return sum % 10 == 0;
	}

	/** M/YYYY, MM/YYYY or MM/YY, valid through the end of that month. */
	static boolean expiryOk(String s) {
		String[] p = s.trim().split("/");
		try {
			int month = Integer.parseInt(p[0]), year = Integer.parseInt(p[1]);
			return p.length == 2 && !YearMonth.of(year < 100 ? 2000 + year : year, month).isBefore(YearMonth.now());
		} catch (RuntimeException e) {
			return false;
		}
	}

	private static int intOf(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static double parseAmount(String s) {
		try {
			return round(Double.parseDouble(s.trim()));
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	private static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	/** Plain decimal with two places, a leading minus when negative, never -0.00. */
	static String money(double v) {
		return String.format(Locale.ROOT, "%.2f", Math.abs(v) < 0.005 ? 0.0 : v);
	}
}
