/*
 * 替代件：远程数据服务器。
 * Stands in for the remote data server that the app sends test data, logs, unit-code requests and
 * screenshots to, and fetches its server list from (the 203.0.113.x addresses in the code). That
 * server can't be had, so this small TCP server on this machine speaks the same frames. Point the
 * app at it with the system property rockbolt.server=host:port (read in SocketThread.SocketStart).
 *
 * 启动: java -cp target/classes com.example.rockbolt.server.YuanchengServer 端口 [地址项 ...]
 *   端口 0 = 任一空闲端口; 地址项 = "地区名称|IP|端口|仪器模式|上传格式|..." (CommonClass.ycinfotostr 的格式)
 *
 * 每个连接收一帧、答一行、关闭（app 每次发送都新开连接，读一行回应）:
 *   Styc__$$…           地址列表请求 → Styc__$$…￡￡￡B64(⊙⊙地址项⊙⊙…⊙⊙ 或 NODATA)￡￡￡End_$$
 *   JCQSJ_$$/JCQWX_$$   待发数据 → B64(同头⊙⊙uuid|lsh|zh|首序号|末序号|1|1提示⊙⊙End_$$)
 *   Strz__$$            日志 → B64(Strz__$$⊙⊙uuid|lsh|zh|首序号|末序号|1⊙⊙End_$$)
 *   B64(Sttpn_$$@@…)    单位代码请求 → B64(Sttpn_$$@@0001|QdBH|lsh|zh|数据数|日志数|截屏数||||单位代码|数据库id|@@End_$$)
 *   Sttp__$$@@…         截屏 → B64(Sttp__$$@@0001|YES 或 NO|@@End_$$)
 *   B64(Start_$$@@…)    其它上传格式的一条数据 → B64(Start_$$@@100@@End_$$)，测试记录 …@@105@@…
 *   B64(其它)           其它上传格式的一条日志 → B64(Start_$$@@0001|YES@@End_$$)
 * 帧长度或条数与帧头不符时不回应。测试记录（时间为 "99:99"）只应答不存。
 */
package com.example.rockbolt.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class YuanchengServer {

	private int port;
	private final List<String> dizhi;// 地址列表
	private final Map<String, TreeMap<Integer, String>> shuju = new HashMap<String, TreeMap<Integer, String>>();// lsh|zh → 序号 → 数据
	private final Map<String, TreeMap<Integer, String>> rizhi = new HashMap<String, TreeMap<Integer, String>>();// lsh|zh → 序号 → 日志
	private final Map<String, List<byte[]>> jieping = new HashMap<String, List<byte[]>>();// lsh|zh → 截屏(JPEG)
	private final Map<String, String> danwei = new HashMap<String, String>();// QdBH → 单位代码
	private final Map<String, String> sjkid = new HashMap<String, String>();// QdBH|lsh|zh → 数据库id
	private ServerSocket ss;
	private Thread jieshou;

	public YuanchengServer(int port, List<String> dizhi) {
		this.port = port;
		this.dizhi = new ArrayList<String>(dizhi);
	}

	public static void main(String[] args) throws IOException {
		YuanchengServer fwq = new YuanchengServer(Integer.parseInt(args[0]),
				Arrays.asList(Arrays.copyOfRange(args, 1, args.length)));
		fwq.start();
		System.out.println("远程服务器替代件已启动，端口 " + fwq.getPort());
	}

	public synchronized void start() throws IOException {
		ss = new ServerSocket(port);
		port = ss.getLocalPort();
		jieshou = new Thread() {
			public void run() {
				while (!ss.isClosed()) {
					try {
						final Socket s = ss.accept();
						new Thread() {
							public void run() {
								lianjie(s);
							}
						}.start();
					} catch (IOException e) {
						// 已停止
					}
				}
			}
		};
		jieshou.start();
	}

	public synchronized void stop() throws IOException, InterruptedException {
		ss.close();
		jieshou.join();
	}

	public int getPort() {
		return port;
	}

	/** 收到的数据（按序号），lsh、zh 为试验的流水号、测点编号 */
	public synchronized List<String> getShuju(String lsh, String zh) {
		return zhi(shuju, lsh + "|" + zh);
	}

	public synchronized List<String> getRizhi(String lsh, String zh) {
		return zhi(rizhi, lsh + "|" + zh);
	}

	public synchronized List<byte[]> getJieping(String lsh, String zh) {
		List<byte[]> l = jieping.get(lsh + "|" + zh);
		return l == null ? new ArrayList<byte[]>() : new ArrayList<byte[]>(l);
	}

	private static List<String> zhi(Map<String, TreeMap<Integer, String>> m, String key) {
		TreeMap<Integer, String> t = m.get(key);
		return t == null ? new ArrayList<String>() : new ArrayList<String>(t.values());
	}

	// 一个连接：收齐一帧（明文以 End_$$ 结尾，或 Base64 解开后以 End_$$ 结尾，或 1 秒无新数据），回应一行后关闭
	private void lianjie(Socket s) {
		try {
			s.setSoTimeout(1000);
			InputStream in = s.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			while (true) {
				int n;
				try {
					n = in.read(b);
				} catch (SocketTimeoutException e) {
					if (buf.size() > 0) {
						break;
					}
					continue;
				}
				if (n < 0) {
					break;
				}
				buf.write(b, 0, n);
				// 明文帧头含 '$'，只看末尾；Base64 帧（都很短）解开再看
				byte[] a = buf.toByteArray();
				int w = Math.min(a.length, 6);
				if (new String(a, 0, Math.min(a.length, 8), StandardCharsets.UTF_8).indexOf('$') >= 0
						? new String(a, a.length - w, w, StandardCharsets.UTF_8).equals("End_$$")
						: jiema(new String(a, StandardCharsets.UTF_8)).endsWith("End_$$")) {
					break;
				}
			}
			String t = new String(buf.toByteArray(), StandardCharsets.UTF_8);
			String huiying = chuli(t);
			System.out.println("收到 " + t.substring(0, Math.min(t.length(), 8)) + "… " + t.length() + " 字符，回应：" + huiying);
			if (huiying != null) {
				OutputStream out = s.getOutputStream();
				out.write((huiying + "\n").getBytes(StandardCharsets.UTF_8));
				out.flush();
			}
		} catch (Exception e) {
			System.out.println("连接出错：" + e);
		} finally {
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}

	private static String jiema(String t) {
		if (t.length() == 0 || t.length() % 4 != 0 || !t.matches("[A-Za-z0-9+/=]+")) {
			return "";
		}
		return new String(Base64.getDecoder().decode(t), StandardCharsets.UTF_8);
	}

	private static String bianma(String t) {
		return Base64.getEncoder().encodeToString(t.getBytes(StandardCharsets.UTF_8));
	}

	// 处理一帧，返回回应（不含换行）；null = 不回应
	synchronized String chuli(String t) {
		if (t.startsWith("Styc__$$")) {
			String[] p = t.split("￡￡￡");
			StringBuilder sb = new StringBuilder("⊙⊙");
			for (int i = 0; i < dizhi.size(); i++) {
				sb.append(dizhi.get(i)).append("⊙⊙");
			}
			String nr = bianma(dizhi.isEmpty() ? "NODATA" : sb.toString());
			return p[0].substring(0, p[0].lastIndexOf('|') + 1) + nr.length() + "￡￡￡" + nr + "￡￡￡End_$$";
		}
		if (t.startsWith("JCQSJ_$$") || t.startsWith("JCQWX_$$") || t.startsWith("Strz__$$")) {
			String tou = t.substring(0, 8);
			String[] p = t.split("￡￡￡");
			String[] h = p[0].substring(8).split("\\|", -1);// 条数|uuid|长度
			List<String> jl = new ArrayList<String>();
			for (String r : jiema(p[1]).split("⊙⊙")) {
				if (!r.equals("")) {
					jl.add(r);
				}
			}
			if (Integer.parseInt(h[0]) != jl.size() || Integer.parseInt(h[2]) != p[1].length()) {
				return null;
			}
			String[] f0 = jl.get(0).split("\\|", -1);// 序号|QdBH|lsh|zh|时间|…
			String[] f1 = jl.get(jl.size() - 1).split("\\|", -1);
			boolean ceshi = f0[4].equals("99:99");
			if (!ceshi) {
				Map<String, TreeMap<Integer, String>> m = tou.equals("Strz__$$") ? rizhi : shuju;
				for (String r : jl) {
					String[] f = r.split("\\|", -1);
					String key = f[2] + "|" + f[3];
					if (m.get(key) == null) {
						m.put(key, new TreeMap<Integer, String>());
					}
					m.get(key).put(Integer.parseInt(f[0]), r);
				}
			}
			String hz = h[1] + "|" + f0[2] + "|" + f0[3] + "|" + f0[0] + "|" + f1[0] + "|1";
			if (!tou.equals("Strz__$$")) {
				hz = hz + (ceshi ? "|1测试成功！" : "|1已接收" + jl.size() + "条数据");
			}
			return bianma(tou + "⊙⊙" + hz + "⊙⊙End_$$");
		}
		if (t.startsWith("Sttp__$$@@0001|")) {
			// lsh|zh|时间|经度|纬度|QdBH|4|单位代码|数据库id|照片（ISO-8859-1 字符）|@@End_$$
			String[] f = t.substring(15, t.length() - 9).split("\\|", 10);
			String key = f[5] + "|" + f[0] + "|" + f[1];
			String jg = "NO";
			if (f.length == 10 && f[7].equals(danwei.get(f[5])) && f[8].equals(sjkid.get(key)) && f[9].length() > 0) {
				String k = f[0] + "|" + f[1];
				if (jieping.get(k) == null) {
					jieping.put(k, new ArrayList<byte[]>());
				}
				jieping.get(k).add(f[9].getBytes(StandardCharsets.ISO_8859_1));
				jg = "YES";
			}
			return bianma("Sttp__$$@@0001|" + jg + "|@@End_$$");
		}
		String d = jiema(t);
		if (d.startsWith("Sttpn_$$@@0001|")) {
			String[] f = d.split("@@")[1].substring(5).split("\\|", -1);// QdBH|lsh|zh|
			String key = f[0] + "|" + f[1] + "|" + f[2];
			if (danwei.get(f[0]) == null) {
				danwei.put(f[0], String.format("%04d", danwei.size() + 1));
			}
			if (sjkid.get(key) == null) {
				sjkid.put(key, String.valueOf(sjkid.size() + 1));
			}
			return bianma("Sttpn_$$@@0001|" + key + "|" + getShuju(f[1], f[2]).size() + "|" + getRizhi(f[1], f[2]).size()
					+ "|" + getJieping(f[1], f[2]).size() + "||||" + danwei.get(f[0]) + "|" + sjkid.get(key) + "|@@End_$$");
		}
		if (d.startsWith("Start_$$@@")) {
			// QdBH|lsh|zh|时间|…
			String[] f = d.substring(10).split("\\|", -1);
			if (f[3].equals("99:99")) {
				return bianma("Start_$$@@105@@End_$$");
			}
			String key = f[1] + "|" + f[2];
			if (shuju.get(key) == null) {
				shuju.put(key, new TreeMap<Integer, String>());
			}
			shuju.get(key).put(shuju.get(key).size() + 1, d);
			return bianma("Start_$$@@100@@End_$$");
		}
		if (d.length() > 0) {
			// 序号|QdBH|lsh|zh|时间|类别|内容|
			String[] f = d.split("\\|", -1);
			String key = f[2] + "|" + f[3];
			if (rizhi.get(key) == null) {
				rizhi.put(key, new TreeMap<Integer, String>());
			}
			rizhi.get(key).put(Integer.parseInt(f[0]), d);
			return bianma("Start_$$@@0001|YES@@End_$$");
		}
		return null;
	}
}
