package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torrevia.trading.Util.MyEncrypt;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * Stand-in for the app's backend server, which can't be had here: EarningReport and WalletCreate
 * over the accounts of a data file (token, mobile number, credits); transfers are kept in memory.
 */
public class BackendServer {
    static class Account {
        String mobile;
        List<BigDecimal> credits = new ArrayList<>();
        List<BigDecimal> transfers = new ArrayList<>();
    }

    private final Map<String, Account> accounts = new HashMap<>();

    public static HttpServer start(String file) throws IOException {
        final BackendServer backend = new BackendServer();
        for (String line : Files.readAllLines(Paths.get(file))) {
            if (line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split("\t", -1);
            Account account = new Account();
            account.mobile = fields[1];
            for (String credit : fields[2].split(",")) {
                if (!credit.isEmpty()) {
                    account.credits.add(new BigDecimal(credit));
                }
            }
            backend.accounts.put(fields[0], account);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/EarningReport", exchange -> answer(exchange, backend.earningReport(exchange)));
        server.createContext("/WalletCreate", exchange -> answer(exchange, backend.walletCreate(exchange)));
        server.start();
        return server;
    }

    private String earningReport(HttpExchange exchange) {
        Account account = account(exchange);
        if (account == null) {
            return reply("false", "Invalid token", null);
        }
        return reply("true", "Earning report", "{\"balance\":" + json(balance(account)) + ",\"income\":"
                + json(sum(account.credits)) + ",\"expense\":" + json(sum(account.transfers)) + "}");
    }

    private String walletCreate(HttpExchange exchange) throws IOException {
        Account account = account(exchange);
        if (account == null) {
            return reply("false", "Invalid token", null);
        }
        Map<String, String> body = new HashMap<>();
        Matcher m = Pattern.compile("\"([^\"]*)\"\\s*:\\s*\"([^\"]*)\"")
                .matcher(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
        while (m.find()) {
            body.put(m.group(1), m.group(2));
        }
        String mobile;
        BigDecimal amount;
        try {
            decrypt(body.get("type"));
            mobile = decrypt(body.get("mobile_no"));
            amount = new BigDecimal(decrypt(body.get("amount")));
        } catch (Exception e) {
            return reply("false", "Invalid request", null);
        }
        if (!mobile.equals(account.mobile)) {
            return reply("false", "Mobile number does not match", null);
        }
        if (amount.signum() <= 0) {
            return reply("false", "Invalid amount", null);
        }
        BigDecimal balance = balance(account);
        if (balance == null || amount.compareTo(balance) > 0) {
            return reply("false", "Insufficient balance", null);
        }
        account.transfers.add(amount);
        return reply("true", "Transfer request submitted", null);
    }

    private Account account(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? accounts.get(auth.substring(7)) : null;
    }

    /** Income less expense; null when the account has no credits. */
    private static BigDecimal balance(Account account) {
        BigDecimal income = sum(account.credits), expense = sum(account.transfers);
        return income == null || expense == null ? income : income.subtract(expense);
    }

    /** The sum, or null over nothing. */
    private static BigDecimal sum(List<BigDecimal> amounts) {
        BigDecimal total = null;
        for (BigDecimal amount : amounts) {
            total = total == null ? amount : total.add(amount);
        }
        return total;
    }

    private static String json(BigDecimal value) {
        return value == null ? "null" : value.stripTrailingZeros().toPlainString();
    }

    private static String reply(String flag, String message, String data) {
        return "{\"flag\":\"" + flag + "\",\"message\":\"" + message + "\"" + (data == null ? "" : ",\"data\":" + data) + "}";
    }

    private static String decrypt(String hex) throws Exception {
        return new String(MyEncrypt.cipher(Cipher.DECRYPT_MODE).doFinal(HexFormat.of().parseHex(hex)), "UTF-8");
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
