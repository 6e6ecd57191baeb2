/*
 * Builds a Swing window in the constructor: three read-only fields show connection and file
 * settings, a classpath scan fills a drop-down with every class offering a public main(String[]),
 * and a button runs the chosen one. The scan stores each found Method under its display label in
 * mainMethods, and the button handler maps the selected label back to that Method, asks for
 * confirmation and invokes it with the Args text split on spaces. Closing the window ends the
 * whole JVM.
 */
package com.dalmeto.medeye.util.update;

import com.dalmeto.medeye.TomedoConfig;

import java.awt.Choice;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.reflections.Reflections;
import org.reflections.scanners.SubTypesScanner;
import org.reflections.util.ClasspathHelper;
import org.reflections.util.ConfigurationBuilder;
import org.reflections.util.FilterBuilder;

/**
 * Window that lists every class under com.dalmeto.medeye with a public main(String[]) and runs
 * the selected one inside this JVM. Database, username and file directory are shown read-only.
 */
public class UpdateGUI extends JFrame {

	private TomedoConfig config = TomedoConfig.instance();

	/**
	 * Keys are the labels shown in the Choice, built as simple name plus package in parentheses,
	 * e.g. "SchemaUpdateRunner (com.dalmeto.medeye.util.update)".
	 */
	private Map<String, Method> mainMethods = new HashMap<String, Method>();

	private Choice choice = new Choice();

	private final TextField database;
	private final TextField username;

	private final TextField filesDir;
	private final TextField argsForMain;

	private final JButton runMainButton;

	public UpdateGUI() {
		this.setLayout(new BoxLayout(this.getContentPane(), BoxLayout.Y_AXIS));
		this.setTitle("tomedo Server Update-Runner");
		this.addWindowListener(new UpdateGUIWindowListener());
		this.setSize(800, 600);
		this.setLocationByPlatform(true);

		JPanel panel = new JPanel();
		panel.add(new Label("Datenbank: "));
		this.database = new TextField(config.getConnectionDatabase());
		this.database.setEditable(false);
		panel.add(database);
		panel.add(new Label("Username: "));
		this.username = new TextField(config.getConnectionUsername());
		this.username.setEditable(false);
		panel.add(username);
		this.add(panel);

		panel = new JPanel();
		panel.add(new Label("Files: "));
		this.filesDir = new TextField(config.getTomedoFileDirPath());
		this.filesDir.setEditable(false);
		panel.add(filesDir);
		this.add(panel);

		panel = new JPanel();
		panel.add(new Label("Ausführbare Klassen:"));
		collectExecutableClasses();
		panel.add(choice);
		panel.add(new Label("Args:"));
		this.argsForMain = new TextField();
		this.argsForMain.setColumns(20);
		panel.add(this.argsForMain);
		this.runMainButton = new JButton("Ausführen...");
		panel.add(this.runMainButton);
		this.add(panel);

		this.setVisible(true);
		this.validate();

		this.runMainButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				String key = UpdateGUI.this.choice.getSelectedItem();
				int dialogResult = JOptionPane.showConfirmDialog(null, "Die folgende Klasse wird ausgeführt:\n\n" + key
						+ "\n\nDas könnte bleibende Schäden an der Datenbank hinterlassen...", "Warnung",
						JOptionPane.OK_CANCEL_OPTION);

				// With OK_CANCEL_OPTION the dialog returns OK_OPTION on confirmation, which has
				// the same value as YES_OPTION, so this test matches the OK button; Cancel or
				// closing the dialog skips the run.
				if (dialogResult == JOptionPane.YES_OPTION) {
					// Splitting on single spaces keeps empty tokens: an empty field yields an
					// array holding one empty string, and "a  b" yields "a", "", "b".
					String[] args = UpdateGUI.this.argsForMain.getText().split(" ");
					Method main = UpdateGUI.this.mainMethods.get(key);
					try {
						// Wrapping the array in Object[] passes it as the single String[]
						// parameter instead of spreading it as varargs. The call runs on the event
						// thread, so the window does not respond until main returns; exceptions
						// from main arrive wrapped in InvocationTargetException and are only
						// printed.
						main.invoke(null, new Object[] { args });
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}
			}
		});

	}

	class UpdateGUIWindowListener extends WindowAdapter {
		@Override
		public void windowClosing(WindowEvent e) {
			e.getWindow().dispose();
			// Exiting here also stops anything a main started from this window left running.
			System.exit(0);
		}
	}

	private void collectExecutableClasses() {
		List<ClassLoader> classLoadersList = new LinkedList<ClassLoader>();
		classLoadersList.add(ClasspathHelper.contextClassLoader());
		classLoadersList.add(ClasspathHelper.staticClassLoader());
		// Only classes under com.dalmeto.medeye on the Java class path are scanned;
		// SubTypesScanner(false) keeps direct subtypes of Object, so getSubTypesOf(Object.class)
		// can return them.
		Reflections reflections = new Reflections(new ConfigurationBuilder().setScanners(new SubTypesScanner(false))
				.setUrls(ClasspathHelper.forJavaClassPath())
				.filterInputsBy(new FilterBuilder().include(FilterBuilder.prefix("com.dalmeto.medeye"))));

		Set<Class<? extends Object>> classes = reflections.getSubTypesOf(Object.class);
		for (Class<? extends Object> clazz : classes) {
			Method main;
			try {
				// getMethod finds only public methods, inherited ones included; classes without a
				// public main(String[]) are skipped.
				main = clazz.getMethod("main", String[].class);
			} catch (SecurityException e) {
				continue;
			} catch (NoSuchMethodException e) {
				continue;
			}
			String key = clazz.getSimpleName() + " (" + clazz.getPackage().getName() + ")";
			this.mainMethods.put(key, main);
		}

		// HashMap order is arbitrary, so keys are sorted before being added to the Choice, which
		// shows them in insertion order.
		ArrayList<String> keys = new ArrayList<String>(this.mainMethods.keySet());
		Collections.sort(keys);
		for (String key : keys) {
			choice.add(key);
		}
	}

	public static void main(String[] args) {
		new UpdateGUI();
	}
}
