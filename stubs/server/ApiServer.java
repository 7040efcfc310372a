// A stand-in for the app's backend server (the one MyAPI talks to). It keeps its accounts and
// campaigns in memory and serves the same calls on localhost, for running and testing the app
// on this machine.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

/** The backend's calls, answered from memory over HTTP. */
public class ApiServer {
    /** Coins a new account starts with, and coins for each friend invited. */
    static final int START_COINS = 200, INVITE_BONUS = 50;

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** An account: its id, password, coins, referral code and valid tokens. */
    static class Account {
        final String id = String.valueOf(nextId++);
        final String referCode = referCode();
        final Set<String> tokens = new HashSet<>();
        String name, password, idToken;
        int coin = START_COINS, invited;
    }

    /** A campaign, sent as the client's Video; the transient fields stay on the server. */
    static class Campaign {
        String cid, title, link, picture, stat;
        int second;
        transient Account owner;
        transient int views, watched;
        transient Set<String> watchers = new HashSet<>();
    }

    /** An answer, sent with the client's Data field names; null fields are left out. */
    static class Answer {
        int status;
        String toast, userId, token;
        Integer coin;
        String referCode;
        Integer invited, inviteBonus;
        Campaign video;
        List<Campaign> videos;
    }

    private static int nextId = 1, nextCid = 1;
    private static final Map<String, Account> byId = new HashMap<>();
    private static final Map<String, Account> byName = new HashMap<>();
    private static final Map<String, Account> byIdToken = new HashMap<>();
    /** All campaigns by cid, in creation order. */
    private static final Map<String, Campaign> campaigns = new LinkedHashMap<>();

    /** The calls that need a signed-in account, by path. */
    private static final Map<String, BiFunction<Account, Map<String, String>, Answer>> CALLS =
            Map.of("/create", ApiServer::create, "/campaign", ApiServer::campaign,
                    "/earn/get", ApiServer::earnGet, "/earn/done", ApiServer::earnDone,
                    "/delete", ApiServer::delete, "/verify", ApiServer::verify);

    /** Starts the server on localhost:port, once per JVM, on daemon threads. */
    public static synchronized void start(int port) {
        if (System.getProperty("apiserver.port") != null) {
            return;
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
            server.createContext("/", ApiServer::handle);
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "ApiServer");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts it.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.setProperty("apiserver.port", String.valueOf(port));
    }

    /** Runs the server on port 8089, or the one given, until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("ApiServer listening on http://localhost:" + port + "/");
        Thread.currentThread().join();
    }

    /** The privacy page (GET /privacy), which R.string.url_privacy points at. */
    private static final byte[] PRIVACY = ("<html><body><h1>Privacy</h1><p>Accounts, coins and campaigns"
            + " are kept in memory on this server only.</p></body></html>").getBytes(StandardCharsets.UTF_8);

    /** Answers one request: JSON with HTTP 200, or HTTP 404 for an unknown path. */
    private static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (exchange.getRequestURI().getPath().equals("/privacy")) {
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(200, PRIVACY.length);
                exchange.getResponseBody().write(PRIVACY);
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            Answer answer = answer(exchange.getRequestURI().getPath(),
                    parseForm(new String(body, StandardCharsets.UTF_8)));
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] json = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, json.length);
            exchange.getResponseBody().write(json);
        }
    }

    /** The answer to a call, or null when there is no such path. */
    static synchronized Answer answer(String path, Map<String, String> form) {
        if (path.equals("/login")) {
            return login(form);
        }
        BiFunction<Account, Map<String, String>, Answer> call = CALLS.get(path);
        if (call == null) {
            return null;
        }
        Account account = byId.get(form.get("userId"));
        if (account == null || !account.tokens.contains(form.get("token"))) {
            return refuse("Please sign in again");
        }
        return call.apply(account, form);
    }

    /** Signs in with an id token, or with a username and password (registering it when new). */
    private static Answer login(Map<String, String> form) {
        String name = field(form, "username"), idToken = field(form, "idToken");
        Account account;
        if (!idToken.isEmpty()) {
            account = byIdToken.computeIfAbsent(idToken, k -> newAccount());
            account.idToken = idToken;
        } else if (name.isEmpty()) {
            return refuse("Please enter a username");
        } else if (byName.containsKey(name)) {
            account = byName.get(name);
            if (!account.password.equals(field(form, "password"))) {
                return refuse("Wrong password");
            }
        } else {
            account = newAccount();
            account.name = name;
            account.password = field(form, "password");
            byName.put(name, account);
        }
        Answer answer = done(account.coin, null);
        answer.userId = account.id;
        answer.token = UUID.randomUUID().toString();
        account.tokens.add(answer.token);
        answer.referCode = account.referCode;
        answer.invited = account.invited;
        answer.inviteBonus = INVITE_BONUS;
        return answer;
    }

    /** Creates a campaign of views times seconds, paid with as many coins. */
    private static Answer create(Account account, Map<String, String> form) {
        int views = number(form, "views"), seconds = number(form, "seconds");
        long cost = (long) views * seconds;
        if (cost > account.coin) {
            return refuse("Not enough coins");
        }
        account.coin -= (int) cost;
        Campaign campaign = new Campaign();
        campaign.cid = String.valueOf(nextCid++);
        campaign.title = field(form, "title");
        campaign.link = field(form, "link");
        campaign.picture = "http://localhost:8089/picture/" + field(form, "video");
        campaign.second = seconds;
        campaign.owner = account;
        campaign.views = views;
        campaign.stat = "0/" + views;
        campaigns.put(campaign.cid, campaign);
        return done(account.coin, "Campaign created");
    }

    /** The user's campaigns, after deleting the one named by cid (without refund). */
    private static Answer campaign(Account account, Map<String, String> form) {
        Campaign named = campaigns.get(field(form, "cid"));
        if (named != null && named.owner == account) {
            campaigns.remove(named.cid);
        }
        Answer answer = done(account.coin, null);
        answer.videos = new ArrayList<>();
        for (Campaign campaign : campaigns.values()) {
            if (campaign.owner == account) {
                answer.videos.add(campaign);
            }
        }
        return answer;
    }

    /** The first campaign of another user still to watch, other than the previous one. */
    private static Answer earnGet(Account account, Map<String, String> form) {
        String previous = field(form, "previous");
        for (Campaign campaign : campaigns.values()) {
            if (campaign.owner != account && campaign.watched < campaign.views
                    && !campaign.cid.equals(previous) && !campaign.watchers.contains(account.id)) {
                Answer answer = done(null, null);
                answer.video = campaign;
                return answer;
            }
        }
        return refuse("No video to watch now");
    }

    /** Credits the user the campaign's seconds in coins, once per campaign. */
    private static Answer earnDone(Account account, Map<String, String> form) {
        Campaign campaign = campaigns.get(field(form, "cid"));
        if (campaign == null || campaign.owner == account || campaign.watched >= campaign.views
                || campaign.watchers.contains(account.id)) {
            return refuse("Video not available");
        }
        account.coin += campaign.second;
        campaign.watched++;
        campaign.stat = campaign.watched + "/" + campaign.views;
        campaign.watchers.add(account.id);
        return done(account.coin, "You earned " + campaign.second + " coins");
    }

    /** Deletes the account, its tokens and its campaigns. */
    private static Answer delete(Account account, Map<String, String> form) {
        byId.remove(account.id);
        byName.remove(account.name);
        byIdToken.remove(account.idToken);
        campaigns.values().removeIf(campaign -> campaign.owner == account);
        return done(null, "Account deleted");
    }

    /** Refuses every purchase: nothing here can confirm a payment. */
    private static Answer verify(Account account, Map<String, String> form) {
        return refuse("Purchase could not be verified");
    }

    /** A new account, registered by id. */
    private static Account newAccount() {
        Account account = new Account();
        byId.put(account.id, account);
        return account;
    }

    /** A random six-character referral code. */
    private static String referCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            code.append(letters.charAt(RANDOM.nextInt(letters.length())));
        }
        return code.toString();
    }

    /** A successful answer with the coins and toast given, either of which may be null. */
    private static Answer done(Integer coin, String toast) {
        Answer answer = new Answer();
        answer.status = 1;
        answer.coin = coin;
        answer.toast = toast;
        return answer;
    }

    /** A refusal with its message. */
    private static Answer refuse(String toast) {
        Answer answer = new Answer();
        answer.toast = toast;
        return answer;
    }

    /** A form field, or "" when missing. */
    private static String field(Map<String, String> form, String name) {
        return form.getOrDefault(name, "");
    }

    /** A form field as a number, or 0 when missing or not a number. */
    private static int number(Map<String, String> form, String name) {
        try {
            return Integer.parseInt(field(form, name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The fields of a form-urlencoded body. */
    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }
}
