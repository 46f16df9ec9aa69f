/*
 * Stand-in for the policy web service (OpasService.asmx / TalonConfig.asmx), which cannot be had
 * here. This class writes the minimal PDFs the stand-in sends for forms and ID cards.
 */
package standin.soap;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A minimal valid PDF 1.4: one Letter page per entry, lines of Helvetica text, a correct xref. */
final class Pdf {

	private Pdf() {
	}

	/** Each page is a list of lines; the first line is the heading. */
	static byte[] of(List<List<String>> pages) {
		List<String> objs = new ArrayList<>();
		StringBuilder kids = new StringBuilder();
		for (int i = 0; i < pages.size(); i++) {
			kids.append(4 + 2 * i).append(" 0 R ");
		}
		objs.add("<< /Type /Catalog /Pages 2 0 R >>");
		objs.add("<< /Type /Pages /Kids [ " + kids + "] /Count " + pages.size() + " >>");
		objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
		for (int i = 0; i < pages.size(); i++) {
			StringBuilder text = new StringBuilder("BT /F1 18 Tf 72 720 Td");
			List<String> lines = pages.get(i);
			for (int l = 0; l < lines.size(); l++) {
				text.append(l == 0 ? "" : (l == 1 ? " /F1 12 Tf 0 -30 Td" : " 0 -18 Td"))
						.append(" (").append(escape(lines.get(l))).append(") Tj");
			}
			text.append(" ET");
			objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >>"
					+ " /Contents " + (5 + 2 * i) + " 0 R >>");
			objs.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
		}
		StringBuilder out = new StringBuilder("%PDF-1.4\n");
		int[] offsets = new int[objs.size()];
		for (int i = 0; i < objs.size(); i++) {
			offsets[i] = out.length();
			out.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
		}
		int xref = out.length();
		out.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
		for (int off : offsets) {
			out.append(String.format("%010d 00000 n \n", off));
		}
		out.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
				.append(xref).append("\n%%EOF\n");
		return out.toString().getBytes(StandardCharsets.US_ASCII);
	}

	/** Printable ASCII only, so characters and bytes count the same; ( ) \ escaped. */
	private static String escape(String s) {
		StringBuilder b = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (c == '(' || c == ')' || c == '\\') {
				b.append('\\').append(c);
			} else {
				b.append(c >= 32 && c < 127 ? c : '?');
			}
		}
		return b.toString();
	}
}
