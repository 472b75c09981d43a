// Stand-in for the Bukkit API: a command listed in plugin.yml, with the executor the plugin sets.
package org.bukkit.command;

public class Command {

	final String usage;
	CommandExecutor executor;

	public Command(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * When the executor returns false, the sender gets the usage text, as on a real server.
	 */
	public void execute(CommandSender sender, String label, String[] args) {
		if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage.replace("<command>", label));
		}
	}
}
