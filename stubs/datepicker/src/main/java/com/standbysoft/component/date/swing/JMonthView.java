/*
 * Stand-in for the commercial date-picker library (com.standbysoft.component.date), which cannot be
 * had: only the members the console calls.
 */
package com.standbysoft.component.date.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * One month as a grid of day buttons under a title bar with the month's name and buttons to the
 * previous and next month. Choosing a day tells the action listeners.
 */
public class JMonthView extends JComponent {

	private static final long serialVersionUID = 1L;

	private final Calendar _month = Calendar.getInstance();
	private final JLabel _title = new JLabel("", SwingConstants.CENTER);
	private final JPanel _titleBar;
	private final JPanel _days = new JPanel(new GridLayout(0, 7));
	private Color _titleBackground = new Color(85, 115, 170);
	private Date _selected;
	private Date _chosenDay;

	/**
	 * Builds the view showing the current month.
	 */
	public JMonthView() {
		setLayout(new BorderLayout());
		_titleBar = new JPanel(new BorderLayout()) {
			private static final long serialVersionUID = 1L;

			@Override
			protected void paintComponent(Graphics g) {
				g.setColor(_titleBackground);
				g.fillRect(0, 0, getWidth(), getHeight());
			}
		};
		_titleBar.setOpaque(false);
		_title.setForeground(Color.WHITE);
		_title.setFont(_title.getFont().deriveFont(Font.BOLD));
		_titleBar.add(monthButton("\u25C2", -1), BorderLayout.WEST);
		_titleBar.add(_title, BorderLayout.CENTER);
		_titleBar.add(monthButton("\u25B8", 1), BorderLayout.EAST);
		add(_titleBar, BorderLayout.NORTH);
		add(_days, BorderLayout.CENTER);
		show(new Date(), null);
	}

	/**
	 * Sets the colour painted behind the month's name; it may be translucent.
	 * @param color the colour
	 */
	public void setTitleBackground(Color color) {
		_titleBackground = color;
		_titleBar.repaint();
	}

	/**
	 * @param listener told when a day is chosen; getChosenDay gives it
	 */
	public void addActionListener(ActionListener listener) {
		listenerList.add(ActionListener.class, listener);
	}

	/**
	 * @return the day last chosen, at midnight, or null before any
	 */
	public Date getChosenDay() {
		return _chosenDay;
	}

	/**
	 * Shows the month of the given date, marking the selected day.
	 */
	void show(Date month, Date selected) {
		_month.setTime(month);
		_selected = selected;
		rebuild();
	}

	private JButton monthButton(String text, int step) {
		JButton button = new JButton(text);
		button.setMargin(new Insets(0, 4, 0, 4));
		button.setFocusable(false);
		button.setContentAreaFilled(false);
		button.setForeground(Color.WHITE);
		button.addActionListener(e -> {
			_month.add(Calendar.MONTH, step);
			rebuild();
		});
		return button;
	}

	/**
	 * Lays out weekday names and the month's days, starting on the locale's first day of the week.
	 */
	private void rebuild() {
		_title.setText(new SimpleDateFormat("MMMM yyyy").format(_month.getTime()));
		_days.removeAll();
		String[] names = new DateFormatSymbols().getShortWeekdays();
		int first = _month.getFirstDayOfWeek();
		for (int i = 0; i < 7; i++) {
			JLabel name = new JLabel(names[(first - 1 + i) % 7 + 1], SwingConstants.CENTER);
			name.setBorder(new EmptyBorder(2, 2, 2, 2));
			_days.add(name);
		}
		Calendar day = (Calendar) _month.clone();
		day.set(Calendar.DAY_OF_MONTH, 1);
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		int blanks = (day.get(Calendar.DAY_OF_WEEK) - first + 7) % 7;
		for (int i = 0; i < blanks; i++) {
			_days.add(new JLabel());
		}
		Calendar selected = null;
		if (_selected != null) {
			selected = Calendar.getInstance();
			selected.setTime(_selected);
		}
		int month = day.get(Calendar.MONTH);
		while (day.get(Calendar.MONTH) == month) {
			JButton button = new JButton(Integer.toString(day.get(Calendar.DAY_OF_MONTH)));
			button.setMargin(new Insets(1, 1, 1, 1));
			button.setFocusable(false);
			if (selected != null && selected.get(Calendar.YEAR) == day.get(Calendar.YEAR)
					&& selected.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
				button.setFont(button.getFont().deriveFont(Font.BOLD));
				button.setForeground(new Color(_titleBackground.getRGB() & 0xFFFFFF).darker());
			}
			Date date = day.getTime();
			button.addActionListener(e -> choose(date));
			_days.add(button);
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		revalidate();
		repaint();
		if (getParent() instanceof JPopupMenu && getParent().isVisible()) {
			((JPopupMenu) getParent()).pack();
		}
	}

	private void choose(Date day) {
		_chosenDay = day;
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "dayChosen");
		for (ActionListener listener : listenerList.getListeners(ActionListener.class)) {
			listener.actionPerformed(event);
		}
	}
}
