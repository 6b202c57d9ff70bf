package com.daltevex.application.treemap.server;

import com.daltevex.application.treemap.server.csr.TreeMapServerApplication;
import com.daltevex.application.treemap.server.rest.TreeMapRestApplication;
import com.daltevex.application.treemap.server.ssr.TreeMapUI;
import com.sun.jersey.spi.container.servlet.ServletContainer;
import com.vaadin.server.VaadinServlet;

import javax.ws.rs.core.Application;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * Starts the tree map server on the port of the system property {@code treemap.port} (default 8080): the REST
 * resources at /rest/*, the client-rendered pages at /* and the server-rendered UI at /ssr/* (its files at /VAADIN/*).
 */
public class TreeMapServer {

    public static Server createServer(int port) {
        // Jersey's JAXB would otherwise inject classes through reflection that Java 17 forbids.
        System.setProperty("com.sun.xml.bind.v2.bytecode.ClassTailor.noOptimize", "true");
        Server server = new Server(port);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.addServlet(jersey(TreeMapRestApplication.class), "/rest/*");
        context.addServlet(jersey(TreeMapServerApplication.class), "/*");
        ServletHolder vaadin = new ServletHolder("TreeMapUI", VaadinServlet.class);
        vaadin.setInitParameter("UI", TreeMapUI.class.getName());
        vaadin.setAsyncSupported(true);
        // Push by long polling over the servlet's async support: Atmosphere would otherwise look for Jetty's old continuations.
        vaadin.setInitParameter("org.atmosphere.cpr.asyncSupport", "org.atmosphere.container.Servlet30CometSupport");
        context.addServlet(vaadin, "/ssr/*");
        context.addServlet(vaadin, "/VAADIN/*");
        server.setHandler(context);
        return server;
    }

    private static ServletHolder jersey(Class<? extends Application> application) {
        ServletHolder holder = new ServletHolder(application.getSimpleName(), ServletContainer.class);
        holder.setInitParameter("javax.ws.rs.Application", application.getName());
        return holder;
    }

    public static void main(String[] args) throws Exception {
        Server server = createServer(Integer.getInteger("treemap.port", 8080));
        server.start();
        server.join();
    }
}
