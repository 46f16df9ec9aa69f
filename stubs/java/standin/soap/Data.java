/*
 * Stand-in for the policy web service (OpasService.asmx / TalonConfig.asmx), which cannot be had
 * here. This class loads the stand-in's data file (standin/soap/data.xml) into mutable records.
 */
package standin.soap;

import java.io.InputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/** The stand-in's data: states, configs, agencies and policies, as loaded and as changed since. */
final class Data {

	static final String RESOURCE = "/standin/soap/data.xml";
	private static final Pattern RELATIVE_DATE = Pattern.compile("today(?:([+-])(\\d+))?");

	/** Attributes of one data element; values are text, read as text, number or flag. */
	static final class Rec extends LinkedHashMap<String, String> {
		String s(String k) {
			String v = get(k);
			return v == null ? "" : v;
		}

		double num(String k) {
			try {
				return Double.parseDouble(s(k));
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		boolean is(String k) {
			return "true".equalsIgnoreCase(s(k));
		}

		Rec set(String k, Object v) {
			put(k, String.valueOf(v));
			return this;
		}
	}

	static final class Form {
		final String id, title, desc;
		boolean export;

		Form(String id, String title, String desc) {
			this.id = id;
			this.title = title;
			this.desc = desc;
		}
	}

	static final class Txn {
		final Rec a;
		final List<String[]> items = new ArrayList<>();
		final List<Form> forms = new ArrayList<>();

		Txn(Rec a) {
			this.a = a;
		}
	}

	static final class Policy {
		Rec a, insured, cancel, renewal, recurring;
		final List<Rec> installments = new ArrayList<>(), termOptions = new ArrayList<>(),
				drivers = new ArrayList<>();
		final List<Txn> txns = new ArrayList<>();
		Form idCard;
		int lockId, lockKey;
		long lockTime;

		String number() {
			return a.s("number");
		}

		String holder() {
			return (insured.s("first") + " " + insured.s("middle") + " " + insured.s("last"))
					.replaceAll("\\s+", " ").trim();
		}

		Form form(String id) {
			if (idCard.id.equalsIgnoreCase(id)) {
				return idCard;
			}
			for (Txn t : txns) {
				for (Form f : t.forms) {
					if (f.id.equalsIgnoreCase(id)) {
						return f;
					}
				}
			}
			return null;
		}
	}

	Rec root;
	final List<Rec> states = new ArrayList<>(), configs = new ArrayList<>();
	final Map<String, Rec> agencies = new LinkedHashMap<>();
	final Map<String, Policy> policies = new LinkedHashMap<>();
	int nextTxn = 1;

	/** Reads a fresh copy of the data file from the class path. */
	static Data load() {
		try (InputStream in = Data.class.getResourceAsStream(RESOURCE)) {
			if (in == null) {
				throw new IllegalStateException("missing class-path resource " + RESOURCE);
			}
			Element top = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().parse(in)
					.getDocumentElement();
			Data d = new Data();
			d.root = rec(top);
			for (Element e : children(top, null)) {
				switch (e.getTagName()) {
				case "States" -> children(e, "State").forEach(s -> d.states.add(rec(s)));
				case "Configs" -> children(e, "Config").forEach(
						c -> d.configs.add(rec(c).set("value", c.getTextContent().trim())));
				case "Agency" -> d.agencies.put(e.getAttribute("id"), rec(e));
				case "Policy" -> {
					Policy p = d.policy(e);
					d.policies.put(key(p.number()), p);
				}
				default -> throw new IllegalStateException("unknown data element " + e.getTagName());
				}
			}
			return d;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException("cannot read " + RESOURCE, e);
		}
	}

	private Policy policy(Element e) {
		Policy p = new Policy();
		p.a = rec(e);
		for (Element c : children(e, null)) {
			Rec r = rec(c);
			switch (c.getTagName()) {
			case "Insured" -> p.insured = r;
			case "Recurring" -> p.recurring = r;
			case "Cancellation" -> p.cancel = r;
			case "Renewal" -> p.renewal = r;
			case "Installment" -> p.installments.add(r);
			case "TermOption" -> p.termOptions.add(r);
			case "Driver" -> p.drivers.add(r);
			case "Transaction" -> {
				Txn t = new Txn(r);
				for (Element x : children(c, "Item")) {
					t.items.add(new String[] { x.getAttribute("label"), x.getAttribute("data") });
				}
				if (t.items.isEmpty()) { // the usual rows, unless the data lists its own
					if (!r.s("amount").isEmpty()) {
						t.items.add(new String[] { "Amount", "$" + r.s("amount") });
						t.items.add(new String[] { "Paid By", r.s("payDesc") });
					}
					t.items.add(new String[] { "Confirmation Number", r.s("id") });
				}
				for (Element x : children(c, "Form")) {
					t.forms.add(new Form(x.getAttribute("id"), x.getAttribute("title"), x.getAttribute("desc")));
				}
				if (!r.s("amount").isEmpty()) {
					t.forms.add(new Form("R" + r.s("id"), "Payment Receipt", "Receipt for payment " + r.s("id")));
				}
				p.txns.add(t);
				nextTxn = Math.max(nextTxn, (int) r.num("id") + 1);
			}
			default -> throw new IllegalStateException("unknown policy element " + c.getTagName());
			}
		}
		p.idCard = new Form("ID" + p.number(), "Identification Card", "Proof of insurance card");
		return p;
	}

	Policy find(String number) {
		return policies.get(key(number));
	}

	/** Policy numbers match ignoring case, spaces and dashes. */
	static String key(String number) {
		return number == null ? "" : number.replaceAll("[\\s-]", "").toUpperCase(Locale.ROOT);
	}

	static String date(LocalDate d) {
		return d.getMonthValue() + "/" + d.getDayOfMonth() + "/" + d.getYear();
	}

	/** Reads M/D/YYYY (padded or not), or null. */
	static LocalDate parseDate(String s) {
		String[] p = s.trim().split(" ")[0].split("/");
		try {
			return LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[0]), Integer.parseInt(p[1]));
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static Rec rec(Element e) {
		Rec r = new Rec();
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Node a = attrs.item(i);
			Matcher m = RELATIVE_DATE.matcher(a.getNodeValue());
			String v = a.getNodeValue();
			if (m.matches()) {
				long days = m.group(2) == null ? 0 : Long.parseLong(m.group(2));
				v = date(LocalDate.now().plusDays("-".equals(m.group(1)) ? -days : days));
			}
			r.put(a.getNodeName(), v);
		}
		return r;
	}

	private static List<Element> children(Element e, String tag) {
		List<Element> out = new ArrayList<>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (tag == null || tag.equals(((Element) n).getTagName()))) {
				out.add((Element) n);
			}
		}
		return out;
	}
}
