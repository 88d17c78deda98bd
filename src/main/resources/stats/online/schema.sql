-- Database of the statistics tool (stats.online), with the user of db_connection.properties.
-- Load it as the server's root user: mariadb < src/main/resources/stats/online/schema.sql
CREATE DATABASE IF NOT EXISTS fake_stats;
CREATE USER IF NOT EXISTS 'fake_stats'@'localhost' IDENTIFIED BY 'fake_stats';
GRANT ALL PRIVILEGES ON fake_stats.* TO 'fake_stats'@'localhost';

CREATE TABLE IF NOT EXISTS fake_stats.login_name (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  login_name VARCHAR(255) NOT NULL
);
